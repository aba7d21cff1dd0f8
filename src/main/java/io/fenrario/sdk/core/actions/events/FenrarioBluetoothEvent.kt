package io.fenrario.sdk.core.actions.events

import io.fenrario.sdk.FenrarioBluetoothScanEvent
import io.fenrario.sdk.FenrarioEventType

/**
 * Not a data class, so two events with equal fields are not equal.
 */
class FenrarioBluetoothEvent(
    override val type: FenrarioEventType,
    override val scanning: Boolean,
) : FenrarioBluetoothScanEvent
