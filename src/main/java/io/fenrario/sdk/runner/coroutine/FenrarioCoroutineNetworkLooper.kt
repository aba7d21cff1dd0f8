/*
 * Loops until cancelled: each pass checks the network, then runs a refresh with the given state,
 * then waits the configured network check interval.
 */
package io.fenrario.sdk.runner.coroutine

import io.fenrario.sdk.core.FenrarioConfig
import io.fenrario.sdk.core.FenrarioState
import io.fenrario.sdk.core.actions.network.NetworkAction
import io.fenrario.sdk.core.actions.refresh.RefreshAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**** Network Monitoring Coroutine Looper. ***/
internal suspend fun FenrarioCoroutine.networkMonitoringLooper(
    resolve: FenrarioState
) {
    // ensureActive throws CancellationException once the job is cancelled, which is the only way
    // this always-true loop ends.
    while (coroutineContext.ensureActive().let { true }) {
        log.debug("network-monitoring-looper: checking network")
        NetworkAction.checkNetwork(resolve)
        RefreshAction.refresh(resolve)
        delay(FenrarioConfig.networkCheckInterval(ctx))
    }
}
