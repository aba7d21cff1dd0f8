/*
 * Verifies a signature under this public key. A new verifier is made on each call, so no state
 * carries over between checks.
 */
package io.fenrario.vm.tx

import keys.PublicKeyParams
import signers.SignatureVerifier
import signing.MessageSigner

fun PublicKeyParams.checkSignature(message: ByteArray, signature: ByteArray): Boolean {
    val signer: MessageSigner = SignatureVerifier()
    signer.init(false, this)
    signer.update(message, message.size)
    return signer.verify(signature)
}
