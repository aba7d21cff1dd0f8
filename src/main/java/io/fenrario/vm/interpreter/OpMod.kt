/*
 * Pops the dividend, takes its remainder by the operand from q0_2.c, pushes it and charges the
 * heavy cost.
 */
package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpMod : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val divisor = q0_2.c(ptr, "", args, "", ptr, "", ptr)

        // Kotlin % keeps the dividend's sign, so -7 % 3 is -1, and it throws ArithmeticException
        // when the divisor is zero.
        Stack.push(ptr, Stack.pop(ptr) % divisor)
        Interpreter.charge(ptr, Interpreter.heavyCost())
    }
}
