/*
 * Logs the top value in decimal with its eight big-endian bytes, or a dash when the stack is
 * empty, and then moves to 0.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.util.formatBytes
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda

// Logs the top of the stack without changing it.
internal object Nop : Lambda<Unit>(2), Function2<VmState, ByteArray, Unit> {
    override fun invoke(state: VmState, rawInputBuffer: ByteArray): Unit = with(state) {
        logger.debug("~> NOP: ${if (stack.size > 0) "${stack.peek().toLong()}(${ByteBuffer.allocate(8).putLong(stack.peek()).array().formatBytes()})" else "-"}")
        moveTo(0L)
    }
}
