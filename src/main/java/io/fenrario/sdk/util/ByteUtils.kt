package io.fenrario.sdk.util

/**
 * Formats a byte count as a human readable size. Each threshold sits slightly below
 * the next unit so that values which would round to 1024.0 move to the next unit.
 */
fun Long.formatSize(): String {
    if (this < 0) return "0 B"
    return if (this < 1024) {
        "$this B"
    } else if (this <= 0xFFFCC) {
        "%.1f KB".format(this / (1 shl 10).toDouble())
    } else if (this <= 0x3FFF3333) {
        "%.1f MB".format(this / (1 shl 20).toDouble())
    } else if (this <= 0xFFFCCCCCCC) {
        "%.1f GB".format(this / (1 shl 30).toDouble())
    } else if (this <= 0x3FFF333333333) {
        "%.1f TB".format(this / (1L shl 40).toDouble())
    } else if (this <= 0xFFFCCCCCCCCCCCC) {
        "%.1f PB".format((this shr 10) / (1L shl 40).toDouble())
    } else {
        "%.1f EB".format((this shr 20) / (1L shl 40).toDouble())
    }
}

fun ByteArray.toHex(): String {
    // Masking with 0xff keeps negative bytes from printing a minus sign, so -1 becomes "ff" and 10
    // becomes "0a".
    return joinToString("") { byte ->
        (byte.toInt() and 0xff).toString(16).padStart(2, '0')
    }
}

fun String.fromHex(): ByteArray {
    return bytes(removePrefix("0x"))
}

private fun bytes(hex: String): ByteArray {
    // An odd length drops the final character, so "abc" yields one byte.
    val bytes = ByteArray(hex.length / 2)
    (bytes.indices).forEach {
        val start = 2 * it
        bytes[it] = hex.substring(start, start + 2).toInt(16).toByte()
    }
    return bytes
}

fun ByteArray.trimTrailingZeros(): ByteArray {
    var i: Int = lastIndex
    while (i >= 0 && this[i] == 0x0.toByte()) {
        --i
    }
    // An empty or all-zero array yields an empty array, and [1, 0, 0] yields [1].
    return take(i + 1).toByteArray()
}
