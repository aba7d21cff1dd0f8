/*
 * Pushes 1 if the popped stack value equals the operand from q0_2.c and 0 otherwise, then charges
 * the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpEq : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val other = q0_2.c(ptr, "", args, "", ptr, "", ptr)

        Stack.push(ptr, if (Stack.pop(ptr) == other) 1L else 0L)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
