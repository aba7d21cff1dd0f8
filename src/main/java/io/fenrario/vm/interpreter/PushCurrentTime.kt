/*
 * Pushes System.currentTimeMillis(), which counts milliseconds since the Unix epoch, so repeated
 * runs push different values.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.runtime.push
import kotlin.jvm.internal.Lambda

internal object PushCurrentTime : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        System.currentTimeMillis().also { value -> push(value) }
    }
}
