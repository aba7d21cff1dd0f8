/*
 * Mutable holder of two public ints, with no behavior.
 */
package com.selvarel.core;

public final class PairHolder {
    public int first;
    public int second;
}
