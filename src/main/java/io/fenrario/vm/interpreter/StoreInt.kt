package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pop
import io.fenrario.vm.interpreter.runtime.slice
import kotlin.jvm.internal.Lambda

// Pops the address first, then the value whose low 4 bytes are stored there.
internal object StoreInt : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        val address = pop()
        // The 0xFFFFFFFF mask keeps the low 32 bits; e.g. 0x1_0000_0005 stores 5.
        pop().and(0xFFFFFFFFL).toInt().also { value -> slice(address, 4L).putInt(value) }
        moveTo(position() * 4)
    }
}
