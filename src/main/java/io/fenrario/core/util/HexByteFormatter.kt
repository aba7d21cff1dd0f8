/*
 * Formats a number as one byte in two lowercase hex digits: 10 gives "0a", -1 gives "ff".
 */
package io.fenrario.core.util

internal object HexByteFormatter : (Number) -> String {
    override fun invoke(number: Number) = number.toByte().toInt()
        .and(0xFF)
        .toString(16)
        .padStart(2, '0')
}
