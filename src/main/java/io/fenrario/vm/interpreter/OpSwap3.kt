/*
 * Calls Stack.swap with depth 3; args is unused and nothing is charged.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Stack

internal object OpSwap3 : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.swap(ptr, 3)
    }
}
