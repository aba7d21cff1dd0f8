/*
 * Pops a value and pushes 1 if it is below the operand read from param, else 0, using signed Long
 * comparison and charging very-low gas.
 */
package io.fenrario.emulator.asm

import androidx.fragment.app.OperandReader
import io.fenrario.b.a.Registers

internal object LessThan : (Machine, ByteArray) -> Unit {
    override fun invoke(state: Machine, param: ByteArray) {
        val a = OperandReader.readOperand(state, "", param, "", state, "", state)
        Registers.push(state, if (Registers.pop(state) < a) 1L else 0L)
        Gas.consume(state, Gas.veryLowCost)
    }
}
