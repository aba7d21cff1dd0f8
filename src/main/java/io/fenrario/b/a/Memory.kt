/*
 * Translates sectioned virtual addresses into offsets of the machine's flat memory array and
 * returns bounds-checked ByteBuffer windows onto it. view checks only bounds, while writableView
 * also rejects offsets below the code base. loadWord and readBytes take their addresses from the
 * operand stack through Registers and charge gas through Gas.
 */
package io.fenrario.b.a

import io.fenrario.emulator.asm.Gas
import io.fenrario.emulator.asm.Machine
import io.fenrario.emulator.errors.Errors
import java.nio.ByteBuffer

object Memory {
    // Pops an address and pushes the 8-byte word stored there.
    @JvmStatic
    fun loadWord(state: Machine) {
        val addr = Registers.pop(state)
        val value = view(state, addr, 8).getLong()
        Registers.push(state, value)
        // With gasScale 1 this charge is 24, so with 2 for the pop and 3 for the push a load costs
        // 29 in total.
        Gas.consume(state, Gas.veryLowCost * 8)
    }

    // Maps a virtual address of one of the four sections to its offset in memory.
    @JvmStatic
    fun resolveAddress(state: Machine, pointer: Long): Long {
        // Sections are tested from the highest start down, so a pointer lands in the highest
        // section it reaches; e.g. 805306368 + 16 maps to dataBase + 16, and any pointer below the
        // lowest start maps to offset 0.
        return when {
            pointer >= 1073741824L -> pointer - 1073741824L + state.layout.codeBase
            pointer >= 805306368L -> pointer - 805306368L + state.layout.dataBase
            pointer >= 536870912L -> pointer - 536870912L + state.layout.stackBase
            pointer >= 268435456L -> pointer - 268435456L + state.layout.inputBase
            else -> 0L
        }
    }

    @JvmStatic
    fun writableView(state: Machine, pointer: Long, length: Long): ByteBuffer {
        val addr = resolveAddress(state, pointer)
        checkAccess(state, addr, length)
        return ByteBuffer.wrap(state.memory, addr.toInt(), length.toInt()).slice()
    }

    @JvmStatic
    fun view(state: Machine, pointer: Long, length: Long): ByteBuffer {
        val addr = resolveAddress(state, pointer)
        checkRange(state, addr, length)
        return ByteBuffer.wrap(state.memory, addr.toInt(), length.toInt()).slice()
    }

    @JvmStatic
    fun checkRange(state: Machine, pointer: Long, length: Long) {
        if (pointer < 0L) {
            throw Errors.create("address is unreachable (underflow)")
        }
        if (length < 0L) {
            throw Errors.create("address is unreachable (negative length)")
        }
        // Comparing against size minus pointer, rather than adding pointer and length, keeps the
        // check from overflowing a Long.
        if (length > state.memory.size - pointer) {
            throw Errors.create("address is unreachable (overflow)")
        }
    }

    private fun checkAccess(state: Machine, pointer: Long, length: Long) {
        if (pointer < 0L) {
            throw Errors.create("address is unreachable (underflow)")
        }
        if (length < 0L) {
            throw Errors.create("address is unreachable (negative length)")
        }
        if (length > state.memory.size - pointer) {
            throw Errors.create("address is unreachable (overflow)")
        }
        val layout = state.layout
        // Writes are refused below the code base offset even when they are in bounds.
        if (pointer < layout.codeBase) {
            throw Errors.create("protected memory")
        }
    }

    private fun copyBytes(state: Machine, pointer: Long, count: Long): ByteArray {
        val slice = view(state, pointer, count)
        // The caller gets an array independent of machine memory, because the slice shares
        // memory's backing array.
        val dst = ByteArray(slice.remaining())
        slice.get(dst)
        return dst
    }

    @JvmStatic
    fun readBytes(state: Machine, n: Int): ByteArray {
        val pointer = Registers.pop(state)
        return copyBytes(state, pointer, n.toLong())
    }

    @JvmStatic
    fun readBytes(state: Machine): ByteArray {
        val pointer = Registers.pop(state)
        // The pointer must be on top of the stack, with the byte count beneath it.
        val count = Registers.pop(state)
        return copyBytes(state, pointer, count)
    }
}
