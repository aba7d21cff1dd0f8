/*
 * Holds the process-wide SDK state, which starts as FREE, and the shared SDK event flow.
 */
package io.fenrario.sdk.android.common

import io.fenrario.sdk.SdkEvent
import kotlinx.coroutines.flow.MutableSharedFlow

object SdkStateHolder {

    private var stateValue: SdkState = SdkState.FREE

    /**
     * Without replay, late collectors miss earlier events.
     */
    @JvmStatic
    val events: MutableSharedFlow<SdkEvent> = MutableSharedFlow()

    @JvmStatic
    var state: SdkState
        get() = stateValue
        set(value) = run { stateValue = value }
}
