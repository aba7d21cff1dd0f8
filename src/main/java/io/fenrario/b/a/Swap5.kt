/*
 * Calls Stack.swap with depth 5 on the frame, charging no gas here.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Swap5 : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    Stack.swap(frame, 5)
  }
}
