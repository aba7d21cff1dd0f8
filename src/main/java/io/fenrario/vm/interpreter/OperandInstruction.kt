package io.fenrario.vm.interpreter

import io.fenrario.vm.util.joinBytes

// Reads `step` operand bytes at the instruction pointer, advances past them and runs the handler.
class OperandInstruction(private val step: Int, private val action: (ptr: VmState, memory: ByteArray) -> Unit) : Instruction {

    override fun execute(ptr: VmState) {
        ptr.apply {
            val index = ptr.code()
            val offset = ptr.ip

            val array = index.sliceArray(offset.toInt() until offset.toInt() + step)

            if (array.isNotEmpty()) {
                Interpreter.logger().debug("~> with args: ${array.joinBytes()}")
            }

            // Advancing ip before the handler runs lets a handler's own assignment to ip stand,
            // such as a stop.
            ip += step
            action(ptr, array)
        }
    }

}
