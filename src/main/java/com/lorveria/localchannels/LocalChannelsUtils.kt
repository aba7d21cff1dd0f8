/*
 * Helpers for choosing local channels. They pull a department code from location JSON, map it to
 * channel ids, and decide when to refresh, either by cache age or by distance moved from a stored
 * reference location. Thresholds come from the geofence section of RemoteParameters unless the
 * caller passes them in.
 */
package com.lorveria.localchannels

import android.content.Context
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.helper.LogManager
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.metadata.cache.params.RetentionConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

internal object LocalChannelsUtils {
    private const val TAG = "LocalChannelsUtils"

    /**
     * Gives a code only when countryIso is "FR". For example,
     * {"countryIso":"DE","adminLvl2":{"code":"75"}} yields "", and an FR location that lacks
     * adminLvl2 or its code also yields "".
     */
    fun getAdminLvl2Code(location: JSONObject): String {
        return when {
            "FR" != getCountryCode(location) -> ""
            location.has("adminLvl2") -> {
                val level2Location = location.getJSONObject("adminLvl2")
                val level2Data =
                    if (level2Location.has("code")) {
                        level2Location.getString("code")
                    } else {
                        ""
                    }
                level2Data
            }
            else -> ""
        }
    }

    private fun getCountryCode(location: JSONObject): String {
        return if (location.has("countryIso")) {
            location.getString("countryIso")
        } else {
            ""
        }
    }

    fun findChannelsForDepartment(
        departmentCode: String,
        departmentToChannelMap: JSONArray
    ): ArrayList<String> {
        // Linear scan in which the first entry whose department_code matches wins. No match
        // returns an empty list, and an entry that is not a JSONObject or lacks the key throws.
        for (i in 0 until departmentToChannelMap.length()) {
            val item = departmentToChannelMap[i] as JSONObject
            if (item.getString("department_code")
                    .equals(departmentCode)
            ) {
                return toStringList(item.getJSONArray("local_chan_id"))
            } else {
                continue
            }
        }
        return arrayListOf()
    }

    /**
     * Each element must be a String, otherwise the cast throws ClassCastException.
     */
    private fun toStringList( array: JSONArray): ArrayList<String> {
        val stringList = ArrayList<String>()
        for (i in 0 until array.length()) {
            stringList.add(array[i] as String)
        }
        return stringList
    }

    fun isCacheExpired(context: Context, lastRefreshTime: Long = LocalChannelPrefs
        .getLastRefreshTime(context), params: RetentionConfig = RemoteParameters.getInstance(context)
        .geofence): Boolean {
        val cacheDuration =
            TimeUnit.DAYS.toMillis(params.minDays)
        val currentTime =
            Date().time
        (Math.abs(lastRefreshTime - currentTime)).let {
            return it > cacheDuration
        }
    }

    fun hasMovedSignificantly(context: Context, newLoc: GeoLocation, params : RetentionConfig = RemoteParameters.getInstance(context)
        .geofence, store : ChannelStore = LocalChannelPrefs): Boolean {
        val distance: Float

        (store.getReferenceLocation(context))?.let { lastRefreshedLocation ->
            distance =  lastRefreshedLocation.distanceTo(newLoc)

            // significantChange is scaled by 1000. For example, 2 gives 2000, and a distance of
            // exactly 2000 does not count as significant.
            val distanceThresholdMeters = params.significantChange * 1000

            LogManager.logInternal("$TAG", "Change significant enough? ${distance > distanceThresholdMeters}", LogManager.Level.DEBUG)
            return distance > distanceThresholdMeters
        } ?: run {
            // With no stored reference location, any position counts as a significant move, which
            // forces a refresh.
            return true
        }
    }
}
