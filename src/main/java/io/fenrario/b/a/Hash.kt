/*
 * Pops an address, takes a 32-byte writable region there, and puts into it the digest that c_2
 * computes over a slice read from the frame.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Memory
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2
import m2.c_2

object Hash : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val buffer = Memory.writableRegion(frame, Stack.pop(frame), 32L)
    val data = Memory.readSlice(frame)
    buffer.put(c_2().digest(data))
    // Gas grows with the data: for 64 bytes the charge is 64 times lowCost plus 30.
    Gas.consume(frame, Gas.lowCost() * data.size + 30L)
  }
}
