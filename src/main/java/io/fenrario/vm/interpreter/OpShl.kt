/*
 * Shifts a popped value left by the operand from q0_2.c, pushes the result and charges the base
 * cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpShl : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val shift = q0_2.c(ptr, "", args, "", ptr, "", ptr).toInt()

        // Long shl uses only the low six bits of the shift count, so a shift of 65 acts as a shift
        // of 1.
        Stack.push(ptr, Stack.pop(ptr) shl shift)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
