package io.fenrario.bundle.crypto

import java.security.SecureRandom
import o2.d_2
import o2.f_2
import q2.a_2

/**
 * One shared generator serves every call; SecureRandom is attached before first use.
 */
object RandomSource {
    /**
     * Key pair generator, seeded with a SecureRandom.
     */
    private var generator: d_2 = a_2().also { g -> g.a = SecureRandom() }

    /**
     * Generates a new key pair.
     */
    @JvmStatic
    fun generateKeyPair(): f_2 = generator.valueOf()
}
