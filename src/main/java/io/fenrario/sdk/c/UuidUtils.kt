/*
 * Turns raw identifier bytes into UUIDs and normalizes identifier strings. The 2- and 4-byte forms
 * are read little-endian and added into the high bits of a fixed base UUID, while the 16-byte form
 * is read as one reversed 128-bit value.
 */
package io.fenrario.sdk.c

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.UUID

object UuidUtils {
    private val baseUuid = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")
    @JvmStatic
    fun normalize(input: String): String {
        // Removes every colon and lowercases with the default locale, so AA:BB becomes aabb.
        return input.replace(":", "").lowercase(Locale.getDefault())
    }
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromBytes(uuidBytes: ByteArray): UUID {
        // Any other length, empty included, throws before any byte is read.
        if (!(uuidBytes.size == 2 || uuidBytes.size == 4 || uuidBytes.size == 16)) {
            throw IllegalArgumentException("uuidBytes length invalid - ${uuidBytes.size}")
        }
        if (uuidBytes.size == 16) {
            val buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN)
            val mostSigBits = buffer.getLong(8)
            val leastSigBits = buffer.getLong(0)
            return UUID(mostSigBits, leastSigBits)
        } else {
            // Short UUIDs are little-endian and expand into the base UUID
            var value: Long

            if (uuidBytes.size == 2) {
                value = (uuidBytes[0].toLong() and 0xFF) + ((uuidBytes[1].toInt() and 0xFF) shl 8)
            } else {
                value = (uuidBytes[0].toLong() and 0xFF) + ((uuidBytes[1].toInt() and 0xFF) shl 8) + ((uuidBytes[2].toInt() and 0xFF) shl 16) + ((uuidBytes[3].toInt() and 0xFF) shl 24)
        }

        // Example: bytes 0D 18 give value 0x180D, and shifting it by 32 makes the high half read
        // 0000180d-0000-1000 while the base's low half stays unchanged.
        val mostSignificantBits = baseUuid.mostSignificantBits + (value shl 32)
        return UUID(mostSignificantBits, baseUuid.leastSignificantBits)
        }
    }
}
