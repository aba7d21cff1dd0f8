/*
 * Pops two values, pushes their bitwise AND, then calls moveTo with whatever position() returns.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda

internal object BitwiseAnd : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        pop().and(pop()).also { value -> push(value) }
        moveTo(position())
    }
}
