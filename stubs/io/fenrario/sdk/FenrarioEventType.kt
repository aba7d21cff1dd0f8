// Stand-in for the Fenrario SDK's event types (io.fenrario.sdk.FenrarioEventType, not in the bundled
// tree): the BLE search and payload events that the app's event observer names.
package io.fenrario.sdk

enum class FenrarioEventType {
    BleStartSearching,
    BleStopSearching,
    BlePayloadEvent
}
