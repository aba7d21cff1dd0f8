/*
 * Lowercase hex, two digits per byte. For example, byte -1 gives "ff".
 */
package io.fenrario.vm.util

inline val ByteArray.hex: String
    get() = joinToString(separator = "") { (it.toInt() and 0xff).toString(16).padStart(2, '0') }
