/*
 * Turns a provider from createProvider into a single location reading. It returns null when no
 * provider is made; otherwise it waits up to the timeout, reads the current location and stops the
 * provider.
 */
package io.fenrario.sdk.location

import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.FenrarioContext
import y5.i0_2

public abstract class LocationFetcher : LocationSource {

    final override suspend fun requestLocation(
        context: FenrarioContext,
        timeout: Long,
        config: i0_2
    ): LocationValue? {
        val provider = createProvider(context)
        if (provider == null) {
            return null
        } else {
            context.fenrarioLogger.log(context, "LOCATION: WAITING FOR FIX", LogLevel.DEBUG)
            // The finally block runs even if awaitLocation throws or the coroutine is cancelled,
            // so the provider is stopped on every exit.
            try {
                provider.awaitLocation(timeout)
                val location = provider.currentLocation()
                return location
            } finally {
                // Updates are stopped once the location is read or the wait ends.
                provider.stop()
            }
        }
    }
}
