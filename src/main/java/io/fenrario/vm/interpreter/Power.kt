/*
 * Pushes base raised to exponent through Double pow, truncated to Long, so 2 and -1 give 0, then
 * moves to advance() times the exponent.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda
import kotlin.math.pow

// Pops the exponent first, then the base.
internal object Power : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        pop().let { exponent ->
            pop().toDouble().pow(exponent.toDouble()).toLong().also { value -> push(value) }
            moveTo(advance() * exponent)
        }
    }
}
