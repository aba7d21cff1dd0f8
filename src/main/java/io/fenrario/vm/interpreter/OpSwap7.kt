/*
 * Calls Stack.swap with depth 7; args is unused and nothing is charged.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Stack

internal object OpSwap7 : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.swap(ptr, 7)
    }
}
