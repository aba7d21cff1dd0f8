/*
 * Hands the whole step to Memory.store, ignoring the operand and charging no gas here.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Memory
import kotlin.jvm.functions.Function2

object Store : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    Memory.store(frame)
  }
}
