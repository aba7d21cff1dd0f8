/*
 * Holds one Session in memory, restoring it from storage on first use and replacing it with a
 * freshly keyed, persisted session whenever none exists or it has expired.
 */
package io.fenrario.sdk.core.session

import io.fenrario.crypto.keys.KeyPairFactory
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.storage.SdkStorage

import o2.f_2

import r2.b_2

class SessionManager(private val context: FenrarioContext, private val store: SdkStorage) {
    private var session: Session? = null

    fun publicKeyParameters(): b_2 {
        return currentFlow().a as b_2
    }

    fun currentFlow(): f_2 {
        // Restore the persisted session on first use
        if (session == null) {
            val flow = store.sessionSlot()
            val sessionField = flow.read()
            session = sessionField?.let(ResolveFactory::create)
        }
        // Expiry is compared in whole seconds, so milliseconds are divided down first.
        val now = System.currentTimeMillis() / 1000
        val sessionConfig = SessionLifetime.fromConfig(context.sdkConfig)
        val needNewSession = session == null || session!!.isExpired(now)
        if (needNewSession) {
            val keyParameters = KeyPairFactory.generate()
            session = Session(keyParameters, now, sessionConfig)
            // Persisting here lets a later restore reuse these keys instead of generating new
            // ones.
            store.sessionSlot().write(session!!.serialize(store.serializer()))
        }
        val flow = session!!.flow()
        return flow
    }
}
