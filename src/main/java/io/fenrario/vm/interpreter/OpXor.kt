/*
 * XORs the operand from q0_2.c, which is evaluated first, with a popped stack value, pushes the
 * result and charges the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpXor : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.push(ptr, q0_2.c(ptr, "", args, "", ptr, "", ptr) xor Stack.pop(ptr))
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
