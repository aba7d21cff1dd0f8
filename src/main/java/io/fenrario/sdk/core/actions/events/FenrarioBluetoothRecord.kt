/*
 * Implements FenrarioBluetoothScanRecord as a read-only carrier for one scan result, holding a
 * device string, rssi, raw bytes, manufacturer data keyed by integer, service UUIDs and an event
 * type.
 */
package io.fenrario.sdk.core.actions.events

import io.fenrario.sdk.FenrarioBluetoothScanRecord
import io.fenrario.sdk.FenrarioEventType
import java.util.UUID

class FenrarioBluetoothRecord(
    private val device: String,
    private val rssi: Int,
    private val bytes: ByteArray?,
    private val manufacturerSpecificData: Map<Int, ByteArray>?,
    private val serviceUuids: List<UUID>?,
    private val type: FenrarioEventType
) : FenrarioBluetoothScanRecord {
    override fun getDevice() = device
    override fun getRssi() = rssi
    /**
     * Returns the stored array reference itself, so a caller that changes its contents changes
     * what later calls see; null passes through unchanged.
     */
    override fun getBytes() = bytes
    override fun getManufacturerSpecificData() = manufacturerSpecificData
    override fun getServiceUuids() = serviceUuids
    override fun getType() = type
}
