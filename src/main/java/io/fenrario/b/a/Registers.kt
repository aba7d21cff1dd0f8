/*
 * Operand-stack primitives over state.stack, where each push and pop through these helpers also
 * charges gas. dup and replaceAt reach below the top by popping recursively and re-pushing on the
 * way back out.
 */
package io.fenrario.b.a

import io.fenrario.emulator.asm.Gas
import io.fenrario.emulator.asm.Machine
import io.fenrario.emulator.errors.EmulatorException
import io.fenrario.emulator.errors.ErrorCode
import java.nio.ByteBuffer

object Registers {
    @JvmStatic
    fun dup(state: Machine, index: Int): Long {
        // Pops and restores the top index + 1 entries, so the stack ends as it began. The result
        // comes from re-pushing the entry at depth index, where index 0 is the top.
        val value = pop(state)
        if (index == 0) {
            return push(state, value)
        }
        val target = dup(state, index - 1)
        push(state, value)
        return target
    }

    @JvmStatic
    fun pushBytes(state: Machine, bytes: ByteArray) {
        if (bytes.size > 8) {
            throw EmulatorException(ErrorCode.InvalidOpcode, "unsupported opcode PUSH${bytes.size}")
        }
        // Left-pads with zeros to 8 bytes and reads big-endian, so bytes 01 00 give 256.
        val data = ByteArray(8 - bytes.size) + bytes // resize to u64
        val value = ByteBuffer.wrap(data).getLong()
        push(state, value)
    }

    @JvmStatic
    fun push(state: Machine, value: Long): Long {
        Gas.consume(state, Gas.veryLowCost)
        return state.stack.push(value).toLong()
    }

    @JvmStatic
    fun pop(state: Machine): Long {
        Gas.logger.debug("~> POP: ${if (state.stack.size > 0) "${state.stack.peek()}(${ByteBuffer.allocate(8).putLong(state.stack.peek()).array().joinToString("") { "%02x".format(it) }})" else "-"}")
        Gas.consume(state, Gas.baseCost)
        return state.stack.pop().toLong()
    }

    private fun replaceAt(state: Machine, index: Int, value: Long): Long {
        val temp = pop(state)
        if (index == 0) {
            push(state, value)
        } else {
            val target = replaceAt(state, index - 1, value)
            // Entries above the target are restored with a raw push that charges no gas.
            state.stack.push(temp)
            return target
        }
        return temp
    }

    @JvmStatic
    fun swapTop(state: Machine, index: Int) {
        val top = state.stack.pop()
        push(state, replaceAt(state, index - 1, top))
    }
}
