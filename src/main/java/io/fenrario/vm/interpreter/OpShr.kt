/*
 * Shifts a popped value right by the operand from q0_2.c, pushes the result and charges the base
 * cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpShr : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val shift = q0_2.c(ptr, "", args, "", ptr, "", ptr).toInt()

        // shr is arithmetic and copies the sign bit, so -8 shr 1 is -4, and only the low six bits
        // of the count are used.
        Stack.push(ptr, Stack.pop(ptr) shr shift)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
