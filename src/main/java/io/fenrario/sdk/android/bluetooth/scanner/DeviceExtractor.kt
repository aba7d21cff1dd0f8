/*
 * Gets back the Android BluetoothDevice behind a ScannedDevice by casting it to
 * BluetoothDeviceWrapper and calling readDevice. Any other ScannedDevice type fails the cast with
 * ClassCastException.
 */
package io.fenrario.sdk.android.bluetooth.scanner

import android.bluetooth.BluetoothDevice

import io.fenrario.sdk.scan.ScannedDevice

object DeviceExtractor {

    // The seed counters only steer branches that never throw in practice.
    @JvmStatic
    fun getDevice(device: ScannedDevice): BluetoothDevice {
        // seedA is never reassigned here, so counter is always 108 and the first branch runs.
        val counter = seedA.let { (it xor 107) + ((it and 107) shl 1) }
        seedB = counter.rem(128)
        val extracted = if (counter.rem(2) == 0) {
            (device as BluetoothDeviceWrapper).readDevice()
        } else {
            val result = (device as BluetoothDeviceWrapper).readDevice()
            2 / 0
            result
        }
        return extracted
    }

    private var seedB = 0
    private var seedA = 1
}
