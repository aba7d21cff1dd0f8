/*
 * Subtracts the value returned by q0_2.c from a popped entry and charges baseCost.
 */
package io.fenrario.b.a

import androidx.fragment.app.q0_2
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Subtract : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val value = q0_2.c(frame, "", operand, "", frame, "", frame)
    // The popped entry is on the left, so a popped 10 and a value of 3 give 7.
    Stack.push(frame, Stack.pop(frame) - value)
    Gas.consume(frame, Gas.baseCost())
  }
}
