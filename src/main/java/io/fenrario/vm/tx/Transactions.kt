/*
 * Checks a SignedMessage against its embedded signer key, and hashes a Transaction with SHA-3.
 */
package io.fenrario.vm.tx

import digest.Sha3MessageDigest
import io.fenrario.vm.tx.proto.Messages.SignedMessage
import io.fenrario.vm.tx.proto.Messages.Transaction
import java.nio.ByteBuffer
import java.nio.ByteOrder
import keys.PublicKeyParams

/**
 * The public key and signature both come from the SignedMessage, and the bytes to check are
 * supplied separately.
 */
fun verifySignature(signed: SignedMessage, message: ByteArray): Boolean {
    val pubKey = PublicKeyParams(signed.signerPubKey.toByteArray())
    val signature = signed.signature.toByteArray()
    return pubKey.checkSignature(message, signature)
}

// Hash over the data, the proof of escrow and the big-endian gas limit.
fun computeHash(tx: Transaction): ByteArray {
    Sha3MessageDigest().apply {
        update(tx.data.toByteArray())
        update(tx.proofOfEscrow.toByteArray())
        // The order of the updates is part of the hash. For example, a gasLimit of 1 adds seven
        // zero bytes and then 0x01.
        update(ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(tx.gasLimit).array())
        return digest()
    }
}
