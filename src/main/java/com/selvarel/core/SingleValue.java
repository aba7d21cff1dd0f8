/*
 * Mutable holder of one public int, with no behavior.
 */
package com.selvarel.core;

public final class SingleValue {
    public int value;
}
