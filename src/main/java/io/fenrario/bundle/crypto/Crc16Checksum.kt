/*
 * Folds each written byte into a 16-bit register through a lookup table; checksum emits the
 * register's complement as two big-endian bytes.
 */
package io.fenrario.bundle.crypto

import java.nio.ByteBuffer

class Crc16Checksum : Checksum() {
    private var crc = 0xFFFF

    override fun checksum(): ByteArray {
        val buf = ByteBuffer.allocate(2)
        // With no writes, 0xFFFF inverts to 0xFFFF0000, whose low 16 bits give the bytes 00 00.
        buf.putShort(crc.inv().toShort())
        return buf.array()
    }

    override fun write(i: Int) {
        crc = (crc ushr 8) xor CrcTables.crc16Table()[(crc xor i) and 0xFF]
    }
}
