/*
 * Pushes the bitwise complement of the operand from q0_2.c, so 5 becomes -6 and 0 becomes -1, then
 * charges the base cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpNot : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.push(ptr, q0_2.c(ptr, "", args, "", ptr, "", ptr).inv())
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
