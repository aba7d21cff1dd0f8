/*
 * Wraps a p2.a_2, set up once with false and the key, as an OutputStream that passes it each
 * written byte singly. verify hands the signature to its b method.
 */
package io.fenrario.bundle.crypto

import java.io.OutputStream
import o2.h_2
import p2.a_2
import r2.b_2

/**
 * Helper to verify signatures.
 */
class VerifyingOutputStream(key: b_2) : OutputStream() {
        private val verifier: h_2 = a_2()

        init {
            // Unlike SigningOutputStream, this passes false and takes a b_2 key.
            verifier.a(false, key)
        }

        fun verify(signature: ByteArray): Boolean = verifier.b(signature)

        override fun write(i: Int) {
            verifier.valueOf(byteArrayOf(i.toByte()), 1)
        }
    }
