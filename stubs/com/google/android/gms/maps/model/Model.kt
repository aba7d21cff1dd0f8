package com.google.android.gms.maps.model

import android.content.Context
import android.content.res.Resources

/*
 * Stand-in for the Google Maps SDK's model classes (play-services-maps, see GoogleMap.kt): points,
 * bounds, circles and map styles, as plain values.
 */

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    internal fun clamp(point: LatLng) = LatLng(
        point.latitude.coerceIn(southwest.latitude, northeast.latitude),
        point.longitude.coerceIn(southwest.longitude, northeast.longitude)
    )
}

class CircleOptions {
    var center: LatLng? = null
        private set
    var radius = 0.0
        private set
    var strokeColor = 0xFF000000.toInt()
        private set
    var fillColor = 0
        private set
    var strokeWidth = 10f
        private set

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
}

/** A circle drawn on the map, with the options it was drawn from. */
class Circle internal constructor(val options: CircleOptions) {
    val center: LatLng? get() = options.center
    val fillColor: Int get() = options.fillColor
}

class MapStyleOptions(val json: String) {
    companion object {
        /** Throws Resources.NotFoundException when the raw resource is missing. */
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
