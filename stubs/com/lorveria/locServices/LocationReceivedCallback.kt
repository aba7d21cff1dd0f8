package com.lorveria.locServices

import android.content.Context
import android.location.Location

/** Stand-in for the location SDK's location sink (not in the bundled sources), held by ProximityManager. */
interface LocationReceivedCallback {
    fun onLocationReceived(context: Context, location: Location?)
}
