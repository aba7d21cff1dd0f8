/*
 * Declares a no-argument action, which Factory.create returns.
 */
package io.fenrario.sdk.android.bluetooth.scanner;

public interface Callback {
    void invoke();
}
