/*
 * Duplicates each single-byte write, sending the byte to first and then to second.
 */
package io.fenrario.core.util

import java.io.OutputStream

private class TeeOutputStream(
    private val first: OutputStream,
    private val second: OutputStream
) : OutputStream() {
    override fun write(b: Int) {
        first.write(b)
        second.write(b)
    }
}
