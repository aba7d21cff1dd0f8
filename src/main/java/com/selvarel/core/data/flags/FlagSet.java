/*
 * Read-only boolean queries, each named for the bit value it tests; hasFlag64To256 combines three
 * bits, and hasFlag128 is deprecated.
 */
package com.selvarel.core.data.flags;

public interface FlagSet {
    boolean hasFlag2048();

    boolean hasFlag512();

    boolean hasFlag1();

    boolean hasFlag2();

    boolean hasFlag1024();

    boolean hasFlag32();

    boolean hasFlag256();

    boolean hasFlag4();

    boolean hasFlag8();

    boolean hasFlag64To256();

    boolean hasFlag16();

    boolean hasFlag64();

    @Deprecated
    boolean hasFlag128();
}
