/*
 * Pops a value and turns it into an address, then checks that one byte there is in bounds.
 * Gas.fail is called with OP_JMP unless the target exceeds frame.lastValue. The target is then
 * stored in lastValue, and jumpCost is charged.
 */
package io.fenrario.b.a

import io.fenrario.vm.code.Opcode
import io.fenrario.vm.interpreter.registers.Memory
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object Jump : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val value = Stack.pop(frame)
    val target = Memory.toAddress(frame, value)
    Memory.checkBounds(frame, target, 1L)
    // a jump has to land past the previously taken target
    (if (target <= frame.lastValue) Gas.fail(frame, Opcode.OP_JMP) else Unit)
    // Because the target is recorded, the next jump must be strictly larger: after 40, a jump to
    // 40 fails but 41 passes.
    frame.lastValue = target
    Gas.consume(frame, Gas.jumpCost())
  }
}
