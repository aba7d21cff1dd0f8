/*
 * Hands the raw input buffer unchanged to the runtime execute extension for the current state.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.execute
import kotlin.jvm.internal.Lambda

internal object ExecuteInput : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        execute(rawInputBuffer)
    }
}
