/*
 * Hands the operand bytes unchanged to Stack.pushBytes and charges no cost.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Stack

internal object OpPushBytes : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.pushBytes(ptr, args)
    }
}
