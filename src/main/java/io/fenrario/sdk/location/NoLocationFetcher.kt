/*
 * Creates no provider, so requestLocation always returns null without waiting or logging.
 */
package io.fenrario.sdk.location

import io.fenrario.sdk.FenrarioContext

public class NoLocationFetcher : LocationFetcher() {
    override fun createProvider(context: FenrarioContext): LocationProvider? {
        return null
    }
}
