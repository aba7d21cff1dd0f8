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
        // A null provider yields null at once, with no wait.
        val provider = createProvider(context)
        if (provider == null) {
            return null
        } else {
            context.fenrarioLogger.log(context, "LOCATION: WAITING FOR FIX", LogLevel.DEBUG)
            provider.awaitLocation(timeout)
            val location = provider.currentLocation()
            // Updates are stopped once the location is read.
            provider.stop()
            return location
        }
    }
}
