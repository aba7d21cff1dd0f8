/*
 * Event ids with byte codes. toString gives, for example, "BleTargetDeviceConnected(a0)".
 */
package io.fenrario.vm.bytecode

import io.fenrario.vm.util.hex
import java.nio.ByteBuffer

enum class EventType(@JvmField val code: Int) {
    TxDelivered(0x00),
    BleTargetDeviceConnected(0xa0);

    override fun toString() = "$name(${ByteBuffer.allocate(1).put(code.toByte()).array().hex})"
}
