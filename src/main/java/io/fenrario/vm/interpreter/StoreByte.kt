package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.slice
import kotlin.jvm.internal.Lambda

// Pops the address first, then the value whose low byte is stored there.
internal object StoreByte : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        val address = pop()
        // The value is pushed before the address; e.g. 0x1234 stores byte 0x34, dropping higher
        // bits.
        pop().and(0xFF).also { value -> slice(address, 1L).put(value.toByte()) }
        moveTo(position())
    }
}
