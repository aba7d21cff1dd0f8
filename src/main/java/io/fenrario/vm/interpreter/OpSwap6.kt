/*
 * Calls Stack.swap with depth 6; args is unused and nothing is charged.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Stack

internal object OpSwap6 : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.swap(ptr, 6)
    }
}
