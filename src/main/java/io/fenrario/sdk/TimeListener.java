package io.fenrario.sdk;

/**
 * Receives time updates.
 */
public interface TimeListener {
    /**
     * The time arrives as a primitive long, so a value is always supplied.
     */
    void onTime(long time);
}
