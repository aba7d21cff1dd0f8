/*
 * privateKeyParameters casts the pair's b field to a_2 and returns its g(). process feeds all of
 * data into a new p2.a_2 set up with key and returns its readObject result.
 */
package io.fenrario.bundle.crypto

import o2.f_2
import o2.h_2
import r2.a_2
import r2.b_2

object KeyUtils {
        @JvmStatic
        fun privateKeyParameters(keyPair: f_2): b_2 =
                (keyPair.b as a_2).g()

        @JvmStatic
        @Throws(o2.b_2::class)
        fun process(key: a_2, data: ByteArray): ByteArray {
                val signer: h_2 = p2.a_2()
                signer.a(true, key)
                signer.valueOf(data, data.size)
                return signer.readObject()
        }

}
