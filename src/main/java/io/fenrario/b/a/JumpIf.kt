package io.fenrario.b.a

import io.fenrario.vm.code.Opcode
import io.fenrario.vm.interpreter.registers.Memory
import io.fenrario.vm.interpreter.registers.Stack
import kotlin.jvm.functions.Function2

object JumpIf : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val value = Stack.pop(frame)
    val target = Memory.toAddress(frame, value)
    // The target is popped and bounds-checked even when the branch is not taken.
    Memory.checkBounds(frame, target, 1L)
    // the jump is taken only when the low bit of the condition is set
    if ((Stack.pop(frame) and 0x1L) == 0x0L) return
    (if (target <= frame.lastValue) Gas.fail(frame, Opcode.OP_JMP) else Unit)
    // Only a taken branch advances the forward-only jump marker.
    frame.lastValue = target
    Gas.consume(frame, Gas.branchCost())
  }
}
