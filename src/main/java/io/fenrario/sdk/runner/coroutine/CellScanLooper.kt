package io.fenrario.sdk.runner.coroutine

import io.fenrario.sdk.core.CellTarget
import io.fenrario.sdk.core.actions.compat.CellScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * The cell-scan phase: performs an immediate pass and then re-scans after the delay that
 * [CellScanner.nextDelay] returns, until the coroutine is cancelled.
 */
internal class CellScanLooper(
    private val coroutine: FenrarioCoroutine,
    private val target: CellTarget,
) {
    suspend fun CoroutineScope.run() {
        while (true) {
            // Checked before each pass so cancellation stops the loop even when the scan itself
            // never suspends.
            coroutineContext.ensureActive()
            coroutine.log.debug("cell-scan-looper: performing a pass")
            CellScanner.scan(target, coroutine.fenrarioScope)
            val delayMs = CellScanner.nextDelay(target)
            coroutine.log.debug("cell-scan-looper: next pass in ${delayMs / 1_000} seconds")
            // A zero or negative delay returns at once, so the next pass starts immediately.
            delay(delayMs)
        }
    }
}
