/*
 * Mutable holder of one public char and one public int.
 */
package com.selvarel.core;

public final class SizeInfo {
    public char marker;
    public int size;
}
