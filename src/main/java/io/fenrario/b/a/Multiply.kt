/*
 * Multiplies the value returned by q0_2.c by one popped stack entry, pushes the product and
 * charges lowCost.
 */
package io.fenrario.b.a

import androidx.fragment.app.q0_2
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Multiply : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val value = q0_2.c(frame, "", operand, "", frame, "", frame)
    Stack.push(frame, value * Stack.pop(frame))
    Gas.consume(frame, Gas.lowCost())
  }
}
