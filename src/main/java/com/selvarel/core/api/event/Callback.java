/*
 * Single no-argument void method, so it can serve as a lambda target.
 */
package com.selvarel.core.api.event;

public interface Callback {
    void invoke();
}
