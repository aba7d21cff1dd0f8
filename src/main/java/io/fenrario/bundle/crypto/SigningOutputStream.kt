/*
 * Wraps a p2.a_2, set up once with true and the key at construction, as an OutputStream. Each
 * written byte is passed to it singly, and finish returns its readObject result.
 */
package io.fenrario.bundle.crypto

import java.io.OutputStream
import o2.b_2
import o2.h_2
import r2.a_2

/**
 * Helper to compute signatures, one byte at a time
 */
class SigningOutputStream(key: a_2) : OutputStream() {
        private val signer: h_2 = p2.a_2()

        init {
            signer.a(true, key)
        }

        @Throws(b_2::class)
        fun finish(): ByteArray = signer.readObject()

        override fun write(i: Int) {
            // toByte keeps only the low 8 bits of i, as OutputStream.write expects.
            signer.valueOf(byteArrayOf(i.toByte()), 1)
        }
    }
