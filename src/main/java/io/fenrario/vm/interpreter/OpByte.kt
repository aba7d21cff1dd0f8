package io.fenrario.vm.interpreter

import androidx.fragment.app.q0_2

import io.fenrario.vm.interpreter.ops.Stack

internal object OpByte : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        // Index 1 shifts by 56 and yields the top byte; index 8 yields the lowest byte.
        val index = q0_2.c(ptr, "", args, "", ptr, "", ptr)

        // Extracts one byte of the popped value, counted from the most significant end.
        Stack.push(ptr, (Stack.pop(ptr) shr (64L - (index shl 3)).toInt()) and 0xffL)
        Interpreter.charge(ptr, Interpreter.baseCost())
    }
}
