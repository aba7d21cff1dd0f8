/*
 * Collects events from the shared FenrarioHolder flow and prints one line for each Bluetooth
 * searching or payload event; observeFenrarioEvents suspends for as long as the flow keeps
 * emitting.
 */
package app.core

import app.fenrario.FenrarioHolder
import io.fenrario.sdk.FenrarioEvent
import io.fenrario.sdk.FenrarioEventType
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

class FenrarioEventObserver {

    @OptIn(InternalCoroutinesApi::class)
    suspend fun observeFenrarioEvents() {
        // With no flow set, the call returns at once and collects nothing.
        val fenrarioFlow = FenrarioHolder.flow ?: return

        fenrarioFlow.collect(FenrarioEventLogger)
    }

    object FenrarioEventLogger : FlowCollector<FenrarioEvent> {
        override suspend fun emit(value: FenrarioEvent) {
            // Any other event type falls to the empty branch and is ignored.
            when (value.type) {
                FenrarioEventType.BleStartSearching -> {
                    println("Bluetooth started searching")
                }
                FenrarioEventType.BleStopSearching -> {
                    println("Bluetooth stopped searching")
                }
                FenrarioEventType.BlePayloadEvent -> {
                    println("Bluetooth payload")
                }
                else -> {}
            }
        }
    }
}
