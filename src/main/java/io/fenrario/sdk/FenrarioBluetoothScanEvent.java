package io.fenrario.sdk;

/**
 * Extends FenrarioEvent, so implementations must also supply getType.
 */
public interface FenrarioBluetoothScanEvent extends FenrarioEvent {


    /**
     * scanning
     */
    boolean getScanning();
}
