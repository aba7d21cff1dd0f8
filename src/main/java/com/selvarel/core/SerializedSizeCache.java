/*
 * Mutable holder of three public ints, with no behavior.
 */
package com.selvarel.core;

public final class SerializedSizeCache {
    public int memoizedA;
    public int memoizedB;
    public int memoizedC;
}
