/*
 * Implements FenrarioBluetoothScanEvent as a fixed pair of an event type and a scanning flag, both
 * set once at construction.
 */
package io.fenrario.sdk.core.actions.events

import io.fenrario.sdk.FenrarioBluetoothScanEvent
import io.fenrario.sdk.FenrarioEventType

class FenrarioBluetoothEvent(
    private val type: FenrarioEventType,
    private val scanning: Boolean,
) : FenrarioBluetoothScanEvent {
    override fun getType() = type
    override fun getScanning() = scanning
}
