/*
 * Starts a legacy BLE scan on the adapter from the Android Bluetooth service and returns a
 * ScanSession that ends it. The scan fails fast with IllegalStateException when Bluetooth is
 * missing, unusable or off. Each result is wrapped as a BluetoothDeviceWrapper, its raw bytes go
 * through RawScanRecord.parse, and then the caller's callback runs. The start and the stop both go
 * through TaskRunner.execute. They use the same LeScanCallback instance, because stopLeScan
 * matches the scan by that callback. Per-class counters pick the branches; they keep an even/odd
 * parity between calls.
 */
package io.fenrario.sdk.android.bluetooth.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

import e7.b_2
import e7.c_2

import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.android.bluetooth.BluetoothSupport
import io.fenrario.sdk.android.common.Contexts
import io.fenrario.sdk.scan.ScanRecord
import io.fenrario.sdk.scan.ScannedDevice
import io.fenrario.sdk.tasks.TaskRunner

class BluetoothScanner : LeScanner {

    private val logger: b_2 = c_2.d(BluetoothScanner::class.java)

    @SuppressLint("MissingPermission")
    @Throws(IllegalStateException::class)
    override fun startScan(
            context: FenrarioContext,
            callback: (ScannedDevice, Int, ScanRecord) -> Unit
    ): ScanSession {
        // This is seedA + 107. seedA stays odd, so counter is even and the scanning branch runs;
        // for example, 1 gives 108.
        val counter = seedA.let { (it xor 107) + ((it and 107) shl 1) }
        seedB = counter.rem(128)
        if (counter.rem(2) == 0) {
            // A null Bluetooth service is reported as IllegalStateException, like the usability
            // and enabled checks.
            val bluetoothAdapter =
                (Contexts.androidContext(context).getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                    ?: throw IllegalStateException()).adapter
            if (!BluetoothSupport.isUsable(Contexts.androidContext(context))) {
                throw IllegalStateException()
            }
            if (!BluetoothSupport.isEnabled()) {
                throw IllegalStateException()
            }
            // Android passes the device, its RSSI and the raw advertisement bytes for each result.
            // A new wrapper is built on every call, so the same device reported twice yields two
            // wrappers.
            val leScanCallback =
                BluetoothAdapter.LeScanCallback { bluetoothDevice: BluetoothDevice, i: Int, bArr: ByteArray ->
                    val wrapper =
                        BluetoothDeviceWrapper(bluetoothDevice)
                    val record = RawScanRecord.parse(bArr)
                    callback.invoke(wrapper, i, record)
                    // With seedB even, this keeps seedA odd for the next startScan.
                    seedA = (seedB + 73).rem(128)
                }
            TaskRunner.execute {
                // Each step adds a constant, so startSeedB moves by 42 per run and stays even from
                // its start at 0. That makes next (startSeedB + 61) odd.
                val entry = startSeedB.let { ((it or 1) shl 1) - (it xor 1) }
                startSeedA = entry.rem(128)
                val before = startSeedA.let { (it xor 41) + ((it and 41) shl 1) }
                startSeedB = before.rem(128)
                bluetoothAdapter.startLeScan(leScanCallback)
                val after = startSeedB.let { ((it or 33) shl 1) - (it xor 33) }
                startSeedA = after.rem(128)
                val next = startSeedB.let { (it and 62) + (it or 62) } - 1
                startSeedA = next.rem(128)
                if (next.rem(2) == 0) {
                    throw NullPointerException()
                }
            }
            // The stopper keeps this exact leScanCallback. Passing a different instance to
            // stopLeScan would not end this scan.
            val stopper = ScanStopper(bluetoothAdapter, leScanCallback)
            // This is seedB + 63. It is odd for an even seedB (108 gives 171), so the stopper is
            // returned and seedA becomes odd again.
            val next = seedB.let { (it and 63) + (it or 63) }
            seedA = next.rem(128)
            if (next.rem(2) != 0) {
                return stopper
            }
            53 / 0
            return stopper
        } else {
            Contexts.androidContext(context).getSystemService(Context.BLUETOOTH_SERVICE)
            throw NullPointerException()
        }
    }

    /**
     * Ends the scan it was built for. Calling stop again sends another stopLeScan for the same
     * callback.
     */
    class ScanStopper(
            private val adapter: BluetoothAdapter,
            private val callback: BluetoothAdapter.LeScanCallback
    ) : ScanSession {

        @SuppressLint("MissingPermission")
        override fun stop() {
            TaskRunner.execute {
                // stopSeedB stays even from 0, so entry (stopSeedB + 117) is odd and next
                // (stopSeedB + 198 in parity) is even. Both checks are then skipped, and stopSeedB
                // stays even.
                val entry = stopSeedB + 117
                stopSeedA = entry.rem(128)
                val before = stopSeedB + 75
                stopSeedA = before.rem(128)
                adapter.stopLeScan(callback)
                val after = stopSeedB.let { (it and 121) + (it or 121) }
                stopSeedA = after.rem(128)
                if (entry.rem(2) == 0) {
                    49 / 0
                }
                val next = stopSeedA.let { ((it or 77) shl 1) - (it xor 77) }
                stopSeedB = next.rem(128)
                if (next.rem(2) != 0) {
                    23 / 0
                }
            }
            seedA = (seedB + 113).rem(128)
        }

        // The seed counters only steer branches that never throw in practice.
        companion object {
            private var seedA = 1
            private var seedB = 0
            private var stopSeedA = 1
            private var stopSeedB = 0
        }
    }

    // The seed counters only steer branches that never throw in practice.
    companion object {
        private var seedA = 1
        private var seedB = 0
        private var startSeedA = 1
        private var startSeedB = 0
    }
}
