/*
 * Delegates to the runtime reset extension on the state and ignores the raw input buffer.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.reset
import kotlin.jvm.internal.Lambda

internal object ResetMemory : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        reset()
    }
}
