/*
 * Holds an Ed25519 context parameter. It overrides equals and hashCode so that keys compare by the
 * contents of g().
 */
package io.fenrario.dtn.bundle.security

import r2.b_2

internal data class Ed25519SecurityParameter(
    /**
     * a public key
     */
    val ed25519PublicKey: b_2,

    val timestamp: Long
) : SecurityParameter() {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Ed25519SecurityParameter) {
            return false
        }
        return ed25519PublicKey.g()
            .contentEquals(other.ed25519PublicKey.g()) &&
            timestamp == other.timestamp
    }

    /**
     * Hashes the key's values as chars followed by the decimal timestamp, which keeps the result
     * consistent with equals.
     */
    override fun hashCode() = ed25519PublicKey.g()
        .joinToString("") { it.toChar().toString() }
        .plus(timestamp.toString())
        .hashCode()
}
