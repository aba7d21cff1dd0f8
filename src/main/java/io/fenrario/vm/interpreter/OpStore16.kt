/*
 * Writes the low 16 bits of a popped value into a two-byte Memory buffer at the address from
 * q0_2.c, charging twice the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Memory
import io.fenrario.vm.interpreter.ops.Stack

internal object OpStore16 : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val address = q0_2.c(ptr, "", args, "", ptr, "", ptr)
        // The mask keeps only the low 16 bits, so 0x12345 is stored as 0x2345.
        val value = Stack.pop(ptr) and 0xffffL

        Memory.buffer(ptr, address, 2L).putShort(value.toInt().toShort())
        Interpreter.charge(ptr, Interpreter.baseCost() * 2L)
    }
}
