/*
 * Pops an address, reads one byte from the readable region there, pushes it, and charges baseCost.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Memory
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object LoadByte : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    // Byte.toLong sign-extends, so the byte 0xFF is pushed as -1, not 255.
    Stack.push(frame, Memory.readableRegion(frame, Stack.pop(frame), 1L).get().toLong())
    Gas.consume(frame, Gas.baseCost())
  }
}
