package io.fenrario.sdk.runner.coroutine

import io.fenrario.sdk.core.CellTarget
import io.fenrario.sdk.core.actions.config.ConfigSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * The remote-config phase: pulls the current config, then sleeps for the delay that
 * [ConfigSync.pollDelay] returns and repeats, until the coroutine is cancelled.
 */
internal class ConfigLooper(
    private val coroutine: FenrarioCoroutine,
    private val target: CellTarget,
) {
    suspend fun CoroutineScope.run() {
        while (true) {
            // Ends the loop once cancelled, before another pull starts.
            coroutineContext.ensureActive()
            coroutine.log.debug("config-looper: pulling remote config")
            // Not wrapped in a try, so a failing pull ends this looper instead of being retried.
            ConfigSync.pull(target)
            val delayMs = ConfigSync.pollDelay(target)
            delay(delayMs)
        }
    }
}
