/*
 * Mutable holder of two public ints and two public chars, with no behavior.
 */
package com.selvarel.core;

public final class CharPair {
    public int intA;
    public char charA;
    public char charB;
    public int intB;
}
