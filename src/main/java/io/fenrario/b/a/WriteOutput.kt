/*
 * Reads a slice from the frame, writes it to frame.output, and charges sizeCost of its length
 * times baseCost.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Memory
import kotlin.jvm.functions.Function2

object WriteOutput : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val data = Memory.readSlice(frame)
    // When output is null the write is skipped, but the gas below is still charged.
    frame.output?.write(data)
    Gas.consume(frame, Gas.sizeCost(data.size) * Gas.baseCost())
  }
}
