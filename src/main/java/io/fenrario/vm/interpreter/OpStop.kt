/*
 * Sets the instruction pointer to -1, ignores args and charges no cost.
 */
package io.fenrario.vm.interpreter

internal object OpStop : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        ptr.ip = -1L
    }
}
