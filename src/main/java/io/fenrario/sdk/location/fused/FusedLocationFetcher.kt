/*
 * Builds a location provider on Google Play services' fused location client. The update interval,
 * fastest interval and priority come from sdkConfig, with defaults. Updates start as soon as the
 * provider is built. The newest fix is kept in a captured local variable that the client listeners
 * write and the returned provider reads. A handler set through setCallback receives each update,
 * and stop removes the update callback.
 */
package io.fenrario.sdk.location.fused

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.android.common.androidContext
import io.fenrario.sdk.android.common.location.AndroidLocationValue
import io.fenrario.sdk.location.CallbackLocationProvider
import io.fenrario.sdk.location.LocationFetcher
import io.fenrario.sdk.location.LocationProvider
import io.fenrario.sdk.location.LocationValue

public class FusedLocationFetcher : LocationFetcher() {

    @SuppressLint("VisibleForTests")
    override fun createProvider(context: FenrarioContext): LocationProvider? {
        val interval = context.sdkConfig.get(
            "location.request-interval",
            4000.0f
        ).toLong()
        val minInterval = context.sdkConfig.get(
            "location.request-fastest-interval",
            2000.0f
        ).toLong()
        // Config values are read as floats and truncated, so 4000.9 becomes 4000; a priority that
        // matches none of the four constants falls back to high accuracy.
        val priority = when (val requestedPriority = context.sdkConfig.get<Float>(
            "location.request-priority",
            100.0f
        ).toInt()) {
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            LocationRequest.PRIORITY_LOW_POWER,
            LocationRequest.PRIORITY_NO_POWER -> requestedPriority
            else -> LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val request = LocationRequest.Builder(interval)
            .setMinUpdateIntervalMillis(minInterval)
            .setPriority(priority)
            .build()
        val activeLocationClient = LocationServices.getFusedLocationProviderClient(androidContext(context))
        var lastKnownLocation: Location? = null
        // Until setCallback runs, updates go to a handler that ignores them.
        var callback: (LocationValue) -> Unit = NoOpLocationHandler
        // Fills lastKnownLocation from the client's cached location, so currentLocation can answer
        // before the first update arrives.
        activeLocationClient.lastLocation.addOnSuccessListener {
            lastKnownLocation = it
        }
        val activeLocationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a location sets lastKnownLocation to null, so currentLocation
                // then returns null.
                lastKnownLocation = result.lastLocation
                // Without a fix, a zeroed location stamped with the current time is reported.
                callback(
                    AndroidLocationValue(
                        result.lastLocation ?: Location("").apply {
                            latitude = 0.0
                            longitude = 0.0
                            altitude = 0.0
                            accuracy = 0f
                            time = System.currentTimeMillis()
                        }
                    )
                )
            }
        }
        // Updates are delivered on the app's main looper and begin here, not on a later call, so
        // the caller must call stop to end them.
        activeLocationClient.requestLocationUpdates(
            request,
            activeLocationCallback,
            androidContext(context).mainLooper
        )

        return object : CallbackLocationProvider() {
            override fun setCallback(handler: (LocationValue) -> Unit) {
                callback = handler
            }

            override fun currentLocation(): LocationValue? {
                return lastKnownLocation?.let { AndroidLocationValue(it) }
            }

            override fun stop() {
                activeLocationClient.removeLocationUpdates(activeLocationCallback)
            }
        }
    }
}
