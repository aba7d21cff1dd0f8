/*
 * Pushes 1 when the operand from q0_2.c is zero and 0 otherwise, without calling Stack.pop itself,
 * then charges the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpIsZero : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.push(ptr, if (q0_2.c(ptr, "", args, "", ptr, "", ptr) == 0L) 1L else 0L)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
