// Stand-in for the Fenrario SDK's entry point (io.fenrario.sdk.android.Fenrario, not in the bundled
// tree). The SDK scans for BLE devices; there is none here, so once started it never finds one and
// its event stream stays silent.
package io.fenrario.sdk.android

import io.fenrario.sdk.FenrarioEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class Fenrario private constructor() {

    private val events = MutableSharedFlow<FenrarioEvent>()

    var isStarted = false
        private set

    fun getEvents(): SharedFlow<FenrarioEvent> = events

    fun start(apiKey: String) {
        isStarted = true
    }

    companion object {
        private val instance by lazy { io.fenrario.sdk.android.Fenrario() }

        /** The one SDK instance. */
        fun Fenrario(): Fenrario = instance
    }
}
