/*
 * Publishes a HeartbeatEvent stamped with the current time to the shared SDK event flow.
 */
package io.fenrario.sdk.android.common

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.emitHeartbeat() {

    SdkStateHolder.events.emit(HeartbeatEvent(System.currentTimeMillis()))
}
