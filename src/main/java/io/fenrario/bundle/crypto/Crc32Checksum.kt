/*
 * Folds each written byte into a 32-bit register, held in a Long, through a lookup table; checksum
 * emits the register's complement as four big-endian bytes.
 */
package io.fenrario.bundle.crypto

import java.nio.ByteBuffer

class Crc32Checksum : Checksum() {
    private var crc: Long = 0xFFFFFFFF
    private var text: String = ""

    override fun checksum(): ByteArray {
        val buf = ByteBuffer.allocate(4)
        // With no writes, the inverted Long has zero low 32 bits, so the result is 00 00 00 00.
        buf.putInt(crc.inv().toInt())
        return buf.array()
    }

    override fun write(i: Int) {
        text += byteArrayOf(i.toByte()).joinToString("") { "%02x".format(it) }
        crc = (crc ushr 8) xor CrcTables.crc32Table()[((crc.toInt() xor i) and 0xFF)]
    }
}
