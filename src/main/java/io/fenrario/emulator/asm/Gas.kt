/*
 * Holds the gas cost constants, all scaled by gasScale, and the shared logger. It debits gas from
 * a Machine and resolves opcodes to operations in the machine's opcode table.
 */
package io.fenrario.emulator.asm

import logging.Logger
import logging.LoggerFactory
import io.fenrario.emulator.program.proto.Instructions.Operation
import io.fenrario.emulator.errors.EmulatorException
import io.fenrario.emulator.errors.Errors
import io.fenrario.emulator.errors.ErrorCode
import io.fenrario.emulator.errors.Opcode
import kotlin.math.ceil

object Gas {

    @JvmStatic val logger : Logger = LoggerFactory.getLogger("Fenrario Emulator ASM")

    @JvmStatic val gasScale : Long = 1
    
    @JvmStatic val veryLowCost : Long = 3 * gasScale

    @JvmStatic val baseCost : Long = 2 * gasScale

    @JvmStatic val lowCost : Long = 5 * gasScale
    
    @JvmStatic val midCost : Long = 8 * gasScale

    @JvmStatic val highCost : Long = 11 * gasScale

    /**
     * Returns the cost of [size] bytes, one unit per started 8-byte word.
     */
    @JvmStatic
    fun wordCost(size: Int): Long = ceil(size / 8.0).toLong()

    @JvmStatic
    fun consume(state: Machine, gas: Long) {
        // Throws once remaining gas reaches zero, not only below it: with 3 left, consuming 3
        // fails.
        state.gasRemaining -= gas
        if (state.gasRemaining <= 0) {
            throw EmulatorException(ErrorCode.GasTankEmpty, "gas tank empty")
        }
    }

    /**
     * Looks up the opcode's code in opTable and throws opcodeNotFound with the opcode's name when
     * there is no entry.
     */
    @JvmStatic
    fun operationFor(machine: Machine, opcode: Opcode): Operation =
            machine.opTable.getOpsOrDefault(opcode.code, null) ?: throw Errors.opcodeNotFound(opcode.name)
}
