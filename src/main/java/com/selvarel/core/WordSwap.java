/*
 * Mutable holder of two public ints, with no logic in the code shown.
 */
package com.selvarel.core;

public final class WordSwap {
    public int low;
    public int high;
}
