/*
 * Pops an offset, reads four bytes there as an int and pushes it sign-extended, so 0xFFFFFFFF
 * becomes -1L, then moves to four times position().
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.push
import io.fenrario.vm.interpreter.runtime.view
import kotlin.jvm.internal.Lambda

// Replaces the popped address with the 4-byte int stored there.
internal object LoadInt : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        val offset = pop()
        push(view(offset, 4L).getInt().toLong())
        moveTo(position() * 4)
    }
}
