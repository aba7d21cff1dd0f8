/*
 * Passes the raw input buffer as it is to the runtime execute extension on this state.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.execute
import kotlin.jvm.internal.Lambda

internal object ExecuteBytes : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        execute(rawInputBuffer)
    }
}
