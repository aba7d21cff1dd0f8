/*
 * Answers bit queries against the int mask given at construction. Each hasFlagN tests one
 * power-of-two bit through hasFlag, and hasFlag64To256 is true when any of bits 64, 128 or 256 is
 * set. For a mask of 320 (256+64), hasFlag64 and hasFlag64To256 are true while hasFlag128 is
 * false.
 */
package com.selvarel.core.data.flags;

public abstract class BaseFlagSet implements FlagSet {
    private final long bits;
    private final int mask;

    public BaseFlagSet(final long id, final int flagSet) {
        bits = id;
        mask = flagSet;
    }

    private boolean isFlag128Set() {
        return hasFlag(128);
    }

    /**
     * True if flag shares any bit with mask, so a multi-bit argument matches on any one of its
     * bits.
     */
    private boolean hasFlag(final int flag) {
        return (flag & mask) != 0;
    }

    @Override
    public final boolean hasFlag2048() {
        return hasFlag(2048);
    }

    @Override
    public final boolean hasFlag512() {
        return hasFlag(512);
    }

    @Override
    public final boolean hasFlag1() {
        return hasFlag(1);
    }

    @Override
    public final boolean hasFlag2() {
        return hasFlag(2);
    }

    @Override
    public final boolean hasFlag1024() {
        return hasFlag(1024);
    }

    @Override
    public final boolean hasFlag32() {
        return hasFlag(32);
    }

    @Override
    public final boolean hasFlag256() {
        return hasFlag(256);
    }

    @Override
    public final boolean hasFlag8() {
        return hasFlag(8);
    }

    @Override
    public final boolean hasFlag64To256() {
        return isFlag128Set() || hasFlag256() || hasFlag64();
    }

    @Override
    public final boolean hasFlag16() {
        return hasFlag(16);
    }

    @Override
    public final boolean hasFlag64() {
        return hasFlag(64);
    }

    @Override
    public final boolean hasFlag128() {
        return hasFlag(128);
    }

    @Override
    public final boolean hasFlag4() {
        return hasFlag(4);
    }
}
