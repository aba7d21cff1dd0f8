package io.fenrario.core.util

/** Converts a hex string to bytes. String can be prefixed with `0x` */
public fun String.hexToBytes(): ByteArray = removePrefix("0x").parseHex()

// Parses pairs of hex digits; a trailing odd digit is ignored.
private fun String.parseHex(): ByteArray {
    // An odd-length string drops its last digit, so "abc" yields one byte.
    val len = length / 2
    var result = ByteArray(len)
    for (i in 0 until len) {
        val pos = 2 * i
        // Digits "ff" parse as 255, and toByte wraps that to -1.
        result[i] = substring(pos, pos + 2).toInt(16).toByte()
    }
    return result
}

/** returns true if bit at [pos] is set in this long */
public fun Long.isBitSet(pos: Int): Boolean = (this and (1L shl pos)) != 0L
