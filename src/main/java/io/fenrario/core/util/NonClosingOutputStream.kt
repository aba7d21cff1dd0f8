/*
 * Forwards single-byte writes to the wrapped stream but ignores close, leaving that stream open.
 */
package io.fenrario.core.util

import java.io.OutputStream

private class NonClosingOutputStream(private val stream: OutputStream) : OutputStream() {
    override fun close() {}
    override fun write(b: Int) = stream.write(b)
}
