/*
 * Wraps an Android BluetoothDevice as a ScannedDevice, giving its address and handing the device
 * back through readDevice. Both methods advance two counters that every instance shares. Between
 * calls, seedB stays even and seedA stays odd, and each method depends on that parity to pick its
 * returning branch.
 */
package io.fenrario.sdk.android.bluetooth.scanner

import android.bluetooth.BluetoothDevice

import io.fenrario.sdk.scan.ScannedDevice

class BluetoothDeviceWrapper(
        private val device: BluetoothDevice
) : ScannedDevice {

    override fun address(): String {
        // The xor-plus-doubled-and form equals seedB + 27. With seedB even, next is seedB + 102
        // and also even. For example, seedB 0 gives seedA 27, then next 102.
        val counter = seedB.let { (it xor 27) + ((it and 27) shl 1) }
        seedA = counter.rem(128)
        val address = device.address
        val next = seedA.let { (it xor 75) + ((it and 75) shl 1) }
        seedB = next.rem(128)
        if (next.rem(2) == 0) {
            return address
        }
        throw NullPointerException()
    }

    fun readDevice(): BluetoothDevice {
        val counter = seedA.let { (it xor 39) + ((it and 39) shl 1) }
        val resolved = counter.rem(128)
        seedB = resolved
        val bluetoothDevice = device
        // (x and 87) + (x or 87) equals x + 87. It is odd when resolved is even, which holds while
        // seedA is odd; for example, seedA 1 gives 40, then 127.
        val next = (resolved and 87) + (resolved or 87)
        seedA = next.rem(128)
        if (next.rem(2) != 0) {
            return bluetoothDevice
        }
        throw NullPointerException()
    }

    // The seed counters only steer branches that never throw in practice.
    companion object {
        private var seedB = 0
        private var seedA = 1
    }

}
