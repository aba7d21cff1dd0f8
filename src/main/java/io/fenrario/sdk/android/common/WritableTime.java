/*
 * Holds one long time value, fixed at construction, as a Writable.
 */
package io.fenrario.sdk.android.common;

public final class WritableTime implements io.fenrario.sdk.Writable {
    private final long time;

    public WritableTime(long time) {
        this.time = time;
    }
}
