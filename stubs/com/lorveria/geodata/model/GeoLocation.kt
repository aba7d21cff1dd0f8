package com.lorveria.geodata.model

import android.content.Context
import android.location.Location
import com.lorveria.helper.DateFormatHelper
import org.json.JSONObject
import java.util.Date

/**
 * Stand-in for the location SDK's location model (not in the bundled sources): a plain copy of an
 * android Location that SharedPrefHelper can store as JSON, with the IP the SDK attaches to it.
 */
class GeoLocation() {
    var latitude = 0.0
    var longitude = 0.0
    var accuracy = 0f
    var speed = 0f
    var time = 0L
    var provider: String? = null
    var ip = ""

    constructor(context: Context, location: Location) : this() {
        latitude = location.latitude
        longitude = location.longitude
        accuracy = location.accuracy
        speed = location.speed
        time = location.time
        provider = location.provider
    }

    /** Distance in metres, as Location.distanceTo gives it. */
    fun distanceTo(other: GeoLocation): Float {
        val results = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
        return results[0]
    }

    fun toJson(): JSONObject = JSONObject()
        .put("latitude", latitude).put("longitude", longitude).put("accuracy", accuracy.toDouble())
        .put("speed", speed.toDouble()).put("provider", provider).put("ip", ip)
        .put("date", DateFormatHelper.fullDateFormat.format(Date(time)))
}
