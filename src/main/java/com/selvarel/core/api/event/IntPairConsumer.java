/*
 * Single method taking two ints and returning nothing, so it can serve as a lambda target.
 */
package com.selvarel.core.api.event;

public interface IntPairConsumer {
    void accept(int a, int b);
}
