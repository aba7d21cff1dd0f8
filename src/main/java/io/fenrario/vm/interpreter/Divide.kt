/*
 * Pops a divisor and then a dividend, pushes their Long quotient truncated toward zero (-7 and 2
 * give -3), then moves to advance().
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.errors.ErrorCodes
import io.fenrario.vm.errors.VmException
import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda

// Pops the divisor first, then the dividend.
internal object Divide : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        pop().also { divisor ->
            when (divisor) {
                // A zero divisor throws before the second pop, so the dividend stays on the stack.
                0L -> throw VmException(ErrorCodes.ArithmeticException, "division by zero")
                else -> pop().div(divisor).also { value -> push(value) }
            }
        }
        moveTo(advance())
    }
}
