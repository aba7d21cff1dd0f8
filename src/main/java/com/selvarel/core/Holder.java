/*
 * Mutable holder of five public ints and two public chars, with no behavior.
 */
package com.selvarel.core;

public final class Holder {
    public int intA;
    public char charA;
    public int intB;
    public char charB;
    public int intC;
    public int intD;
    public int intE;
}
