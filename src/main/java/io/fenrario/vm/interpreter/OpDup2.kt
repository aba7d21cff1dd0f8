/*
 * Pushes the value Stack.peek returns at depth 2, charging no cost.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Stack

internal object OpDup2 : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        Stack.push(ptr, Stack.peek(ptr, 2))
    }
}
