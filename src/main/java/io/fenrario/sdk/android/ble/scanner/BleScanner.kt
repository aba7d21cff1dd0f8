/*
 * Starts a Bluetooth LE scan whose results go to a caller-supplied callback, and returns a handle
 * that stops it. startScan gets the system Bluetooth manager and a scanner through getScanner,
 * builds fixed low-latency settings and a filter list, then passes the start call to Tasks.run. In
 * the foreground the filters depend on whether the screen is interactive; in the background they
 * come from indexed service-UUID entries in the SDK configuration. The returned handle's stop
 * passes the same scanner and callback object, so Android identifies the scan to stop by that
 * callback instance.
 */
package io.fenrario.sdk.android.ble.scanner

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.ParcelUuid
import android.os.PowerManager
import e7.b_2
import e7.c_2
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.android.ble.BleUtils
import io.fenrario.sdk.android.common.ContextHelper
import io.fenrario.sdk.scan.ScanError
import io.fenrario.sdk.scan.ScanResult
import io.fenrario.sdk.util.Tasks
import java.util.ArrayList

@TargetApi(Build.VERSION_CODES.M)
class BleScanner : ScanStarter {
    private val logger: b_2 = c_2.d(BleScanner::class.java)

    companion object {

        private fun buildScanSettings(): ScanSettings {
            val scanSettingsBuilder = ScanSettings.Builder()
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            scanSettingsBuilder.setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            // A delay of zero delivers each result as it is seen instead of batching them.
            scanSettingsBuilder.setReportDelay(0L)
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)

            return scanSettingsBuilder.build()
        }

        // Returns null as soon as any precondition fails or the adapter yields no scanner, and
        // startScan turns that null into an IllegalStateException.
        private fun getScanner(context: Context, adapter: BluetoothAdapter?): BluetoothLeScanner? {
            if (!BleUtils.isBleSupported(context)) {
                return null
            }
            if (!BleUtils.isSdkSupported()) {
                return null
            }
            if (!BleUtils.isPermissionGranted(context)) {
                return null
            }
            if (adapter == null) {
                return null
            }
            val scanner = try {
                adapter.bluetoothLeScanner
            } catch (e: Exception) {
                return null
            }
            try {
                // requireNotNull throws IllegalArgumentException on null, which the catch below
                // turns into a null return.
                return requireNotNull(scanner)
            } catch (e: Exception) {
                return null
            }

        }

    }

    @SuppressLint("MissingPermission")
    @Throws(IllegalStateException::class)
    override fun startScan(context: FenrarioContext, onResult: (ScanResult, Int, ScanError) -> Unit) : ScanHandle {
        val manager =
            ContextHelper.getAndroidContext(context)
                .getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                ?: throw IllegalStateException()
        val adapter = manager.adapter
        // The same Android context is looked up again here because getScanner needs it for its
        // support and permission checks.
        val scanner = getScanner(ContextHelper.getAndroidContext(context), adapter) ?: throw IllegalStateException()
        val settings = buildScanSettings()
        val callback = ScanCallbackAdapter(onResult)

        val filters = ArrayList<ScanFilter>()
        if (context.appInForeground) {
            logger.debug("Bluetooth scan in foreground")
            val pm = ContextHelper.getAndroidContext(context)
                .getSystemService(Context.POWER_SERVICE) as PowerManager?

            var locked = true
            if (pm != null) {
                locked = !pm.isInteractive
            }
            // the device-name filter is only added while the screen is off or its state is unknown
            if (locked) {
                val filter = ScanFilter.Builder()
                // A null name sets no device-name criterion on this filter.
                filter.setDeviceName(null)
                filters.add(filter.build())
            }
        } else {
            logger.debug("Bluetooth scan in background")
            // The count is read as a number with a default of 0 and truncated to an Int, so 3.0
            // gives three entries and 2.7 gives two. A missing or non-positive count leaves the
            // filter list empty.
            val count = (context.sdkConfig.get("ble.filters.gap-service-uuid.#size", 0f) as Number).toFloat().toLong().toInt()
            if (count>0) {
            logger.debug("Bluetooth Filters available: " + count)
                for (x in 0.until(count)) {
                    logger.debug("Bluetooth Filter found: " + x.toString())
                    // Keys are indexed from zero, so a count of two reads
                    // "ble.filters.gap-service-uuid.#0" and "#1". Empty entries are skipped
                    // without adding a filter.
                    val bluetoothUUID = context.sdkConfig.get("ble.filters.gap-service-uuid.#" + x.toString(), "")
                    if (bluetoothUUID.isNotEmpty()) {
                        logger.debug("Bluetooth scan with UUID: " + bluetoothUUID)
                        val filter = ScanFilter.Builder()
                        try {
                            val filterUUID = BleUtils.formatUuid(bluetoothUUID)
                            logger.debug(
                                                "Bluetooth prepared the following UUID: " + filterUUID
                                            )
                            filter.setServiceUuid(ParcelUuid.fromString(filterUUID))
                            filters.add(filter.build())
                        }catch (err: NullPointerException){
                            logger.debug("Bluetooth error: UUID Empty")
                            continue
                        }catch (err: IllegalArgumentException){
                            logger.debug("Bluetooth error: UUID Invalid")
                            continue
                        }
                    }
                }
            }
        }

        Tasks.run {
            logger.debug("starting BluetoothLE")
            // If no filter was added, the list passed here is empty, and Android then reports
            // advertisements without filtering.
            scanner.startScan(filters, settings, callback)
        }

        return object : ScanHandle {
            @SuppressLint("MissingPermission")
            override fun stop() {
                Tasks.run {
                    logger.debug("stopping BluetoothLE")
                    // stopScan matches the scan by the callback instance, so this must be the same
                    // object that was passed to startScan above.
                    scanner.stopScan(callback)
                }
            }
        }
    }
}
