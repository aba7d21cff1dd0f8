/*
 * Pushes the instruction's operand bytes through Stack.pushBytes and charges no gas here.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object PushOperand : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    Stack.pushBytes(frame, operand)
  }
}
