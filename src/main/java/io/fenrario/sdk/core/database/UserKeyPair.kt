/*
 * Wraps a user's key pair with its timestamp and expiration value as a KeyPairRecord, and each
 * getter returns its constructor value unchanged. hashCode combines the same four values that
 * equals compares, using the usual multiplier of 31, so instances that are equal also hash alike
 * whatever their updatedAt holds.
 */
package io.fenrario.sdk.core.database

import io.fenrario.sdk.keys.KeyPairRecord

/** Stored user key pair; equality compares all values except [updatedAt]. */
class UserKeyPair(
    private val prvKey: String,
    private val pubKey: String,
    private val timestamp: Long,
    private val exp: Int,
) : KeyPairRecord {
    override fun privateKey(): String = prvKey
    override fun publicKey(): String = pubKey
    override fun timestamp(): Long = timestamp
    override fun expiration(): Int = exp

    var updatedAt: Long = 0L

    override fun equals(other: Any?): Boolean =
        this === other || (other is UserKeyPair &&
            prvKey == other.prvKey && pubKey == other.pubKey &&
            timestamp == other.timestamp && exp == other.exp)

    override fun hashCode(): Int {
        var r = prvKey.hashCode()
        r = 31 * r + pubKey.hashCode()
        r = 31 * r + timestamp.hashCode()
        // exp is already an Int, so it is added directly without calling hashCode.
        r = 31 * r + exp
        return r
    }

    override fun toString(): String =
        "UserKeyPairImpl(prvKey=$prvKey, pubKey=$pubKey, timestamp=$timestamp, exp=$exp)"
}
