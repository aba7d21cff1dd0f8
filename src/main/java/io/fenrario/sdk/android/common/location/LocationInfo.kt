/*
 * Each getter reads the wrapped Location when it is called, so later changes to that object show
 * through, because nothing is copied or cached.
 */
package io.fenrario.sdk.android.common.location

import android.location.Location

import io.fenrario.sdk.location.FenrarioLocation

/**
 *	Wraps an Android [Location] as a [FenrarioLocation]
 */
class LocationInfo(private val location: Location) : FenrarioLocation {

    override fun accuracy(): Float {
        return location.accuracy
    }

    /**
     * Android reports this as UTC milliseconds since the epoch.
     */
    override fun time(): Long {
        return location.time
    }

    override fun latitude(): Double {
        return location.latitude
    }

    override fun longitude(): Double {
        return location.longitude
    }

    override fun altitude(): Double {
        return location.altitude
    }
}
