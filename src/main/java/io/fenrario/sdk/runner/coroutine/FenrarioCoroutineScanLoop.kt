/*
 * Repeats BLE scan passes with a config-derived pause between them, setting the receiver's
 * scanning flag while each pass runs; the loop has no normal exit and ends only by an exception,
 * such as cancellation detected by ensureActive or delay.
 */
package io.fenrario.sdk.runner.coroutine

import io.fenrario.sdk.core.ScanConfig
import io.fenrario.sdk.core.actions.scan.BleScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Performs a BLE scan pass, waits for the delay given by the config, and
 * performs another pass, indefinitely.
 */
internal suspend fun FenrarioCoroutine.scanLoop(
    scope: CoroutineScope,
    config: ScanConfig
) {
    scope.coroutineContext.ensureActive()

    log.debug("ble-scan-looper: performing a pass")
    scanning = true
    BleScanner.performScanPass(config, fenrarioScope)
    while (true) {
        scanning = false
        val credits = BleScanner.scanDelayMillis(config)

        // Integer division truncates, so 90500 ms logs as 90 seconds.
        log.debug("ble-scan-looper: next pass in ${credits / 1000} seconds")
        delay(credits)
        scope.coroutineContext.ensureActive()

        log.debug("ble-scan-looper: performing a pass")
        scanning = true
        BleScanner.performScanPass(config, fenrarioScope)
    }
}
