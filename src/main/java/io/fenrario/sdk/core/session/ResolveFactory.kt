/*
 * Rebuilds a Session from a stored record, converting both stored keys to byte arrays and passing
 * the timestamp and lifetime through unchanged.
 */
package io.fenrario.sdk.core.session

import io.fenrario.sdk.storage.StoredSession
import io.fenrario.sdk.util.Bytes

object ResolveFactory {
    fun create(properties: StoredSession): Session {
        val keyA = Bytes.toByteArray(properties.firstKey())
        val keyB = Bytes.toByteArray(properties.secondKey())
        val lockExpiryAt = properties.timestamp()
        val expirationType = properties.lifetime()
        return Session(keyA, keyB, lockExpiryAt, expirationType)
    }
}
