package com.google.android.gms.common.api

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult

/*
 * Stand-in for Google Play services' (deprecated) GoogleApiClient, which needs the Play services
 * app: here the location API it serves hands on to the platform LocationManager, so connecting
 * always succeeds at once.
 */

/** An API a client can be built with (LocationServices.API). */
class Api

class GoogleApiClient private constructor(
    internal val context: Context,
    private val connectionCallbacks: List<ConnectionCallbacks>,
) {
    interface ConnectionCallbacks {
        fun onConnected(bundle: Bundle?)
        fun onConnectionSuspended(cause: Int)
    }

    interface OnConnectionFailedListener {
        fun onConnectionFailed(result: ConnectionResult)
    }

    private var connected = false

    fun isConnected(): Boolean = connected

    fun connect() {
        if (connected) return
        connected = true
        connectionCallbacks.forEach { it.onConnected(null) }
    }

    fun reconnect() {
        connected = false
        connect()
    }

    class Builder(private val context: Context) {
        private val callbacks = ArrayList<ConnectionCallbacks>()

        fun addConnectionCallbacks(callbacks: ConnectionCallbacks) = apply { this.callbacks.add(callbacks) }

        fun addOnConnectionFailedListener(listener: OnConnectionFailedListener) = this

        fun addApi(api: Api) = this

        fun build() = GoogleApiClient(context.applicationContext, callbacks)
    }
}
