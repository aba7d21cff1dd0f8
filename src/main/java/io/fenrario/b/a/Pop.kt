/*
 * Discards the top stack entry and charges no gas here.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Pop : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    Stack.pop(frame)
  }
}
