/*
 * Pushes the state's value property onto the stack without popping anything or calling moveTo
 * afterwards.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda

internal object PushValue : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        state.value.also { value -> push(value) }
    }
}
