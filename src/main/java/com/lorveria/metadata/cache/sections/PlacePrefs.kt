/*
 * Persists place settings in SharedPreferences: an activation flag that is on unless stored
 * otherwise, and integer limits for distanceMax (50), minAccThreshold (78) and minLocationsOutside
 * (1). Accessors read and write the store directly, and applyConfig overlays a map onto them.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

class PlacePrefs(private val preferences: SharedPreferences) {
    companion object {
        private const val KEY_IS_ACTIVATED = "SPT_CONFIG_PLACE_ACTIVATED"
        private const val KEY_DISTANCE_MAX = "PLACE_DISTANCE_MAX"
        private const val KEY_MIN_ACC_THRESHOLD = "PLACE_MIN_ACC_THRESHOLD"
        private const val KEY_MIN_LOC_OUTSIDE = "PLACE_MIN_LOCATIONS_OUTSIDE"
    }

    /**
     * Gets or sets distance max.
     */
    var distanceMax: Int
        get() = preferences.getInt(KEY_DISTANCE_MAX, 50)
        set(value) = preferences.edit().putInt(KEY_DISTANCE_MAX, value).apply()

    /**
     * Gets or sets min acc threshold.
     */
    var minAccThreshold: Int
        get() = preferences.getInt(KEY_MIN_ACC_THRESHOLD, 78)
        set(value) = preferences.edit().putInt(KEY_MIN_ACC_THRESHOLD, value).apply()

    /**
     * Gets or sets minimum locations outside.
     */
    var minLocationsOutside: Int
        get() = preferences.getInt(KEY_MIN_LOC_OUTSIDE, 1)
        set(value) = preferences.edit().putInt(KEY_MIN_LOC_OUTSIDE, value).apply()

    /**
     * Gets or sets whether the place module is activated.
     */
    var isPlaceActivated: Boolean
        get() = preferences.getBoolean(KEY_IS_ACTIVATED, true)
        set(value) = preferences.edit().putBoolean(KEY_IS_ACTIVATED, value).apply()

    /**
     * The activation flag is read first and becomes true only for the Int 1. The three limits must
     * be Int, and a ClassCastException on one leaves the flag and any earlier limits already
     * saved.
     */
    fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_IS_ACTIVATED)) isPlaceActivated = (config[KEY_IS_ACTIVATED] == 1)
        if (config.containsKey(KEY_MIN_LOC_OUTSIDE)) minLocationsOutside = config[KEY_MIN_LOC_OUTSIDE] as Int
        if (config.containsKey(KEY_DISTANCE_MAX)) distanceMax = config[KEY_DISTANCE_MAX] as Int
        if (config.containsKey(KEY_MIN_ACC_THRESHOLD)) minAccThreshold = config[KEY_MIN_ACC_THRESHOLD] as Int
    }
}
