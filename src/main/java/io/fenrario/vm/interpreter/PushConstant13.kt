/*
 * Calls the runtime pushConstant with the fixed argument 13, popping nothing and making no moveTo
 * call.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.pushConstant
import kotlin.jvm.internal.Lambda

internal object PushConstant13 : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        pushConstant(13)
    }
}
