/*
 * Keeps a whole-second clock as a pair of readings taken together: a wall-clock time and the
 * monotonic SystemClock.elapsedRealtime value. The pair lives in static fields shared by every
 * caller. It is first taken when the class initializes and is replaced through setCurrentTime on
 * INSTANCE. now() combines the stored wall time with how far the monotonic clock has moved since,
 * so later changes to the device clock do not shift it.
 */
package io.fenrario.sdk.android.common;

import arith.BitOps;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

public final class ClockSync implements io.fenrario.sdk.Clock {
    // Opaque-predicate counters; the arithmetic on them only decides dead branches.
    private static int opaqueCounter;
    @NotNull
    public static final ClockSync INSTANCE;
    /**
     * Wall time in seconds since the Unix epoch at the last sync; meaningful only together with
     * elapsedSeconds.
     */
    private static long wallSeconds;
    /**
     * Seconds of elapsedRealtime, which counts from boot including deep sleep, read at the same
     * moment as wallSeconds.
     */
    private static long elapsedSeconds;
    private static int opaqueState;

    static {
        opaqueState = 1;
        INSTANCE = new ClockSync();
        // Both readings are truncated to whole seconds by integer division, so each may trail its
        // true value by up to 999 ms.
        wallSeconds = System.currentTimeMillis() / 1000L;
        elapsedSeconds = SystemClock.elapsedRealtime() / 1000L;
        int counter = opaqueCounter;
        int both = counter & 0x7b;
        int either = (counter | 0x7b) & ~both;
        int carry = -(-(both << 1));
        int next = (either ^ carry) + ((either & carry) << 1);
        opaqueState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private ClockSync() {}

    /**
     * Writes only the wall half of the pair; setCurrentTime follows it with setElapsedSeconds.
     */
    private static void setWallSeconds(long seconds) {
        int next = BitOps.sum(opaqueCounter, 100, 0, -1);
        opaqueState = next % 128;
        int marker = next % 2 == 0 ? 95 : 23;
        wallSeconds = seconds;
        if (marker != 95) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Wall-clock seconds at the last sync plus the seconds elapsed since then.
    public static long now() {
        int next = opaqueCounter + 23;
        opaqueState = next % 128;
        long result;
        if ((next % 2 == 0 ? 74 : 61) != 61) {
            long sinceSync = SystemClock.elapsedRealtime() - 1000L ^ getElapsedSeconds();
            result = getWallSeconds() - sinceSync;
        } else {
            // Seconds the monotonic clock has advanced since the pair was taken. For example, with
            // 1000 s stored as wall time, 50 s stored as elapsed and elapsedRealtime now at 80500
            // ms, this gives 80 - 50 = 30 and a result of 1030.
            long sinceSync = SystemClock.elapsedRealtime() / 1000L - getElapsedSeconds();
            result = getWallSeconds() + sinceSync;
        }
        return result;
    }

    /**
     * Read of elapsedSeconds, the monotonic reference point that now() subtracts.
     */
    private static long getElapsedSeconds() {
        int counter = opaqueCounter;
        int both = counter & 0x5f;
        int next = (~both & (counter | 0x5f)) + (both << 1);
        opaqueState = next % 128;
        int parity = next % 2;
        long result = elapsedSeconds;
        int after = counter + 87 - 1 + 0 - 1;
        opaqueState = after % 128;
        if ((after % 2 == 0 ? 60 : 73) != 73) {
            try {
                int trap = 35 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private static long getWallSeconds() {
        int counter = opaqueCounter;
        int both = counter & 0x55;
        int next = both + (counter ^ 0x55 | both);
        int state = next % 128;
        opaqueState = state;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            long result = wallSeconds;
            int bothAgain = state & 0x79;
            int after = bothAgain + (state ^ 0x79 | bothAgain);
            opaqueCounter = after % 128;
            if ((after % 2 != 0 ? 22 : 79) != 22) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void setCurrentTime(long seconds) {
        int state = opaqueState;
        int evenMarker = 64;
        int sum = (state & 0x40) + (state | 0x40);
        int next = ~sum + ((sum & ~0) << 1);
        opaqueCounter = next % 128;
        long elapsed;
        if ((next % 2 != 0 ? 86 : 1) != 1) {
            setWallSeconds(seconds);
            elapsed = SystemClock.elapsedRealtime() ^ 0x3e8L;
        } else {
            setWallSeconds(seconds);
            elapsed = SystemClock.elapsedRealtime() / 1000L;
        }
        // Completes the pair; between the two writes the fields hold the new wall time with the
        // old elapsed reading.
        setElapsedSeconds(elapsed);
        int after = opaqueCounter + 109;
        opaqueState = after % 128;
        if ((after % 2 != 0 ? 41 : evenMarker) == 41) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static void setElapsedSeconds(long seconds) {
        int state = opaqueState;
        int sum = ((state | 0x2c) << 1) - (state ^ 0x2c);
        int next = ~sum + ((sum & ~0) << 1);
        opaqueCounter = next % 128;
        int even = next % 2 != 0 ? 0 : 1;
        elapsedSeconds = seconds;
        if (even == 1) {
            int mixed = state & ~0x17 | ~state & 0x17;
            int carry = (state & 0x17) << 1;
            int after = (mixed & carry) + (mixed | carry);
            opaqueCounter = after % 128;
            int parity = after % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
