package io.fenrario.sdk.core.actions.d

import com.google.protobuf.ByteString
import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.FenrarioEventType
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.config.ScanConfig
import io.fenrario.sdk.core.FenrarioCore
import io.fenrario.sdk.core.actions.events.FenrarioBluetoothRecord
import io.fenrario.sdk.core.actions.mapping.ScanContextMapper
import io.fenrario.sdk.proto.BleScanMessages
import io.fenrario.sdk.scan.ScanRecord
import io.fenrario.sdk.scan.ScannedDevice
import io.fenrario.sdk.util.ByteUtils
import java.util.HashSet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single-peer processing coroutine, launched from [BleScanPeerLambda].
 *
 * While holding the shared [mutex]:
 * 1. **Deduplication** — skips processing if the key
 *    `device id + encoded payload + 10s-bucket` is already in [seenKeys].
 * 2. **Metric** — increments [SdkMetricType.BleScanCount] per unique peer-bucket.
 * 3. **Event** — emits a [FenrarioBluetoothRecord] and logs the peer.
 * 4. **Result** — appends a [ScannedPeer] to [results].
 *
 * The mutex is held while checking and mutating [seenKeys] so that two coroutines
 * targeting the same bucket key cannot both process the peer.
 */
internal class BleScanPeerCoroutine(
    private val device: ScannedDevice,
    private val record: ScanRecord,
    private val mutex: Mutex,
    private val seenKeys: HashSet<String>,
    private val core: FenrarioCore,
    private val scanConfig: ScanConfig,
    private val rssi: Int,
    private val results: MutableList<ScannedPeer>
) {
    suspend fun run() {
        val deviceId = device.id()
        val payload = record.payload()?.let { ByteUtils.extractPayload(it) }
        // Read before taking the lock, so waiting on the mutex cannot push the peer into a later
        // bucket. Buckets are fixed windows: 19999 ms gives 1 and 20000 ms gives 2, so two
        // sightings 1 ms apart can both count.
        val timestamp = System.currentTimeMillis()
        mutex.withLock {
            // epoch-millis bucketed into 10-second windows for dedup
            val dedupKey = "$deviceId${payload?.let { ByteUtils.encode(it) }}${timestamp / 10000L}"
            // add returns false for a key already present, so a repeat in the same bucket is
            // neither counted, emitted nor recorded.
            if (seenKeys.add(dedupKey)) {
                core.services()
                    .metrics()
                    .increment(SdkMetricType.BleScanCount.id)
                val source = ScanContextMapper.toProto(core, scanConfig)
                core.events()
                    .emit(
                        FenrarioBluetoothRecord(
                            device.id(),
                            rssi,
                            record.payload(),
                            record.serviceData(),
                            record.serviceUuids(),
                            FenrarioEventType.BlePayloadEvent
                        )
                    )
                BleScanAction.logger().debug(
                    "scanned item: " + device.id() + " - " +
                        record.payload()?.let { ByteUtils.extractPayload(it) }?.let { ByteUtils.encode(it) }
                )
                core.sdk().fenrarioLogger.log(core.sdk(), "BLE SCANNING: FOUND PEER", LogLevel.DEBUG)
                // Uses the same timestamp as the dedup key. A record without a payload gets an
                // empty payload here.
                val message = BleScanMessages.PeerScan.newBuilder()
                    .setTimestamp(timestamp)
                    .setSource(source)
                    .setDeviceId(deviceId)
                    .setRssi(rssi)
                    .setPayload(ByteString.copyFrom(payload ?: ByteArray(0)))
                    .build()
                // results is shared by all peer coroutines, so it is appended only while holding
                // the mutex.
                results.add(ScannedPeer(device, record, message))
            }
        }
    }
}
