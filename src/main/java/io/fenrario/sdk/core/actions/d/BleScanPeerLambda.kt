package io.fenrario.sdk.core.actions.d

import io.fenrario.sdk.config.ScanConfig
import io.fenrario.sdk.core.FenrarioCore
import io.fenrario.sdk.scan.ScanRecord
import io.fenrario.sdk.scan.ScannedDevice
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Scan callback invoked with a scanned device, its RSSI and its scan record.
 * Launches a [BleScanPeerCoroutine] in [scope] for each peer.
 */
internal class BleScanPeerLambda(
    private val scope: CoroutineScope,
    private val mutex: Mutex,
    private val seenKeys: HashSet<String>,
    private val core: FenrarioCore,
    private val scanConfig: ScanConfig,
    private val results: MutableList<ScannedPeer>
) : (ScannedDevice, Int, ScanRecord) -> Unit {
    override operator fun invoke(
        device: ScannedDevice,
        rssi: Int,
        record: ScanRecord
    ) {
        // Returns without waiting. Peers may finish out of callback order, and the shared mutex
        // serialises their access to seenKeys and results.
        scope.launch {
            BleScanPeerCoroutine(device, record, mutex, seenKeys, core, scanConfig, rssi, results).run()
        }
    }
}
