/*
 * Before every send, the session re-points itself to the currently configured push URI. That URI
 * overrides the one given to the constructor, and config changes take effect on the next send.
 */
package io.fenrario.sdk.core.dtn.session

import io.fenrario.dtn.bpv7.Bundle
import io.fenrario.sdk.core.SdkCore
import io.fenrario.sdk.core.dtn.defaultPushUri
import java.net.URI

class DtnPushSession(core: SdkCore, uri: URI) : DtnSession(core, uri) {
    override suspend fun sendBundles(input: List<Bundle>): Boolean {
        // use the configured push URI for every send
        updateEndpoint(core.agent().defaultPushUri())
        return super.sendBundles(input)
    }
}
