/*
 * Pops a value, adds the operand from q0_2.c with silent Long wraparound on overflow, pushes the
 * sum and charges the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpAdd : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val value = q0_2.c(ptr, "", args, "", ptr, "", ptr)

        Stack.push(ptr, Stack.pop(ptr) + value)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
