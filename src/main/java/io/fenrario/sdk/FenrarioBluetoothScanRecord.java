package io.fenrario.sdk;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only getDevice and the primitive getRssi are always present. The bytes, UUIDs and manufacturer
 * map may be null.
 */
public interface FenrarioBluetoothScanRecord extends FenrarioEvent {


    /**
     * device address
     */
    @NotNull
    String getDevice();


    /**
     * rssi
     */
    int getRssi();


    /**
     * bytes
     */
    @Nullable
    byte[] getBytes();


    /**
     * service uuids
     */
    @Nullable
    List<UUID> getServiceUuids();


    /**
     * map of manufacturer specific data, key = manufacturerId, value = data
     */
    @Nullable
    Map<Integer, byte[]> getManufacturerSpecificData();
}
