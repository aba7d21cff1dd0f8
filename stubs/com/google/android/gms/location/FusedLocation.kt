package com.google.android.gms.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

/*
 * Stand-in for Google Play services location (play-services-location), whose fused provider needs
 * the Play services app this host has not. Requests hand on to the platform LocationManager: high
 * accuracy to the GPS provider, any other priority to the network provider. Fixes reach a callback
 * or listener directly, or a PendingIntent under LocationManager.KEY_LOCATION_CHANGED, which
 * LocationResult reads back.
 */

class LocationRequest {
    var priority = PRIORITY_BALANCED_POWER_ACCURACY
    var interval = 3_600_000L
    /** Kept for callers: the platform request has no fastest interval, fixes come at the interval. */
    var fastestInterval = 600_000L

    internal val provider: String
        get() = if (priority == PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()

    companion object {
        @JvmStatic
        fun hasResult(intent: Intent?): Boolean = intent?.hasExtra(LocationManager.KEY_LOCATION_CHANGED) == true

        @JvmStatic
        @Suppress("DEPRECATION")
        fun extractResult(intent: Intent?): LocationResult? =
            intent?.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED)?.let { LocationResult(listOf(it)) }
    }
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

fun interface LocationListener {
    fun onLocationChanged(location: Location)
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<Any, android.location.LocationListener>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?) =
        register(request, callback, looper) { callback.onLocationResult(LocationResult(listOf(it))) }

    fun removeLocationUpdates(callback: LocationCallback) = unregister(callback)

    fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent) =
        manager.requestLocationUpdates(request.provider, request.interval, 0f, intent)

    fun removeLocationUpdates(intent: PendingIntent) = manager.removeUpdates(intent)

    internal fun register(request: LocationRequest, key: Any, looper: Looper?, onFix: (Location) -> Unit) {
        unregister(key)
        val listener = android.location.LocationListener { onFix(it) }
        listeners[key] = listener
        manager.requestLocationUpdates(request.provider, request.interval, 0f, listener, looper ?: Looper.getMainLooper())
    }

    internal fun unregister(key: Any) {
        listeners.remove(key)?.let { manager.removeUpdates(it) }
    }
}

/** The GoogleApiClient form of the same requests. */
class FusedLocationProviderApi internal constructor() {
    private val clients = HashMap<GoogleApiClient, FusedLocationProviderClient>()

    private fun client(apiClient: GoogleApiClient) = clients.getOrPut(apiClient) { FusedLocationProviderClient(apiClient.context) }

    fun requestLocationUpdates(apiClient: GoogleApiClient, request: LocationRequest, listener: LocationListener) =
        client(apiClient).register(request, listener, null) { listener.onLocationChanged(it) }

    fun removeLocationUpdates(apiClient: GoogleApiClient, listener: LocationListener) = client(apiClient).unregister(listener)

    fun requestLocationUpdates(apiClient: GoogleApiClient, request: LocationRequest, intent: PendingIntent) =
        client(apiClient).requestLocationUpdates(request, intent)

    fun removeLocationUpdates(apiClient: GoogleApiClient, intent: PendingIntent) = client(apiClient).removeLocationUpdates(intent)
}

object LocationServices {
    @JvmField
    val API = Api()

    @JvmField
    val FusedLocationApi = FusedLocationProviderApi()

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
