package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import kotlin.jvm.internal.Lambda

// Pops only when an output stream is set, and writes the low byte of the value to it.
internal object WriteOutputByte : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        // Masking before toInt keeps the value in 0..255; e.g. 300 (0x12C) writes 44.
        output?.write(pop().and(0xFF).toInt())
        moveTo(position())
    }
}
