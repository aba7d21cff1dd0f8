/*
 * Loops until cancelled, syncing heartbeat beats for the given state on the SDK scope, then
 * waiting the configured heartbeat interval.
 */
package io.fenrario.sdk.runner.coroutine

import io.fenrario.sdk.core.FenrarioConfig
import io.fenrario.sdk.core.FenrarioState
import io.fenrario.sdk.core.actions.heartbeat.HeartbeatAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**** Heartbeat Management Coroutine Looper. ***/
internal suspend fun FenrarioCoroutine.heartbeatMonitoringLooper(
    resolveUser: FenrarioState
) {
    // The condition is always true, so the loop ends only when ensureActive throws
    // CancellationException after the job is cancelled.
    while (coroutineContext.ensureActive().let { true }) {
        log.debug("heartbeat-monitoring-looper: sync beats")
        HeartbeatAction.syncBeats(resolveUser, fenrarioScope)
        delay(FenrarioConfig.heartbeatInterval(ctx))
    }
}
