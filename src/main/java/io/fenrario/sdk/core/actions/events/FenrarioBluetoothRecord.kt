package io.fenrario.sdk.core.actions.events

import io.fenrario.sdk.FenrarioBluetoothScanRecord
import io.fenrario.sdk.FenrarioEventType
import java.util.UUID

/**
 * Bytes, manufacturer data and service UUIDs may be null; arrays are stored without copying.
 */
class FenrarioBluetoothRecord(
    override val device: String,
    override val rssi: Int,
    override val bytes: ByteArray?,
    override val manufacturerSpecificData: Map<Int, ByteArray>?,
    override val serviceUuids: List<UUID>?,
    override val type: FenrarioEventType
) : FenrarioBluetoothScanRecord
