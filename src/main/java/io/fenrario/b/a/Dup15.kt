/*
 * Pushes a copy of the entry Stack.peek returns at depth 15, charging no gas.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Dup15 : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    Stack.push(frame, Stack.peek(frame, 15))
  }
}
