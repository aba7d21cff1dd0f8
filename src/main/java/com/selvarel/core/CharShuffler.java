/*
 * Reorders chars by flag bits: those whose bit i in flags equals expectedBit fill slots 0-3 first,
 * and the rest fill from slot 4 on. Once that tail is full, the rest take the next front slot.
 */
package com.selvarel.core;

public final class CharShuffler {
    public int offsetA;
    public int offsetB;

    public static char[] shuffle(long flags, char[] source, int expectedBit) {
        char[] shuffled = new char[source.length];
        int front = 0;
        int back = 4;
        // With flags 0b0101, expectedBit 1 and "abcdef", the result is "acefbd".
        for (int i = 0; i < source.length; i++) {
            boolean matchesBit = ((flags >>> i) & 1L) == expectedBit;
            if (matchesBit && front < 4) {
                shuffled[front++] = source[i];
            } else if (back < shuffled.length) {
                shuffled[back++] = source[i];
            } else {
                shuffled[front++] = source[i];
            }
        }
        return shuffled;
    }
}
