/*
 * Pushes whatever operand(8) returns onto the stack, popping nothing and making no moveTo call
 * afterwards.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.operand
import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda

internal object LoadOperand8 : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        push(operand(8))
    }
}
