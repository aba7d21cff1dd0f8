/*
 * Pops an address, reads two bytes there as a short and pushes it sign-extended, so 0xFFFF becomes
 * -1L, then moves to twice position().
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.push
import io.fenrario.vm.interpreter.runtime.view
import kotlin.jvm.internal.Lambda

// Replaces the popped address with the 2-byte short stored there.
internal object LoadShort : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        val addr = pop()
        push(view(addr, 2L).getShort().toLong())
        moveTo(position() * 2)
    }
}
