/*
 * Stores visit settings in SharedPreferences with these defaults: a buffer size of 500, dmax and
 * maxLocs of 50 each, an accuracy threshold of 78, tmin of 3 and tmax of 600. No setter compares
 * tmin with tmax or checks ranges, so any Int, including zero or a negative, is stored as given.
 * Each property access is a separate preference read or apply().
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

class VisitPrefs(private val preferences: SharedPreferences) {
    companion object {
        private const val KEY_DMAX = "VISIT_MANAGER_DMAX"
        private const val KEY_MAX_LOCS = "VISITS_MAX_LOCS"
        private const val KEY_MIN_ACC = "VISIT_MANAGER_MIN_ACC_THRESHOLD"
        private const val KEY_TMIN = "VISIT_MANAGER_TMIN"
        private const val KEY_TMAX = "VISIT_MANAGER_TMAX"
        private const val KEY_VISITS_BUFFER = "VISITS_ARRAY_BUFFER_SIZE"
    }

    /**
     * Gets or sets the visits buffer size.
     */
    var visitsArrayBufferSize: Int
        get() = preferences.getInt(KEY_VISITS_BUFFER, 500)
        set(value) = preferences.edit().putInt(KEY_VISITS_BUFFER, value).apply()

    var dmax: Int
        get() = preferences.getInt(KEY_DMAX, 50)
        set(value) = preferences.edit().putInt(KEY_DMAX, value).apply()

    /**
     * Gets or sets the max locations count.
     */
    var maxLocs: Int
        get() = preferences.getInt(KEY_MAX_LOCS, 50)
        set(value) = preferences.edit().putInt(KEY_MAX_LOCS, value).apply()

    var tmax: Int
        get() = preferences.getInt(KEY_TMAX, 600)
        set(value) = preferences.edit().putInt(KEY_TMAX, value).apply()

    /**
     * Gets or sets the minimum accuracy threshold.
     */
    var minAccThreshold: Int
        get() = preferences.getInt(KEY_MIN_ACC, 78)
        set(value) = preferences.edit().putInt(KEY_MIN_ACC, value).apply()

    /**
     * Gets or sets the minimum visit time.
     */
    var tmin: Int
        get() = preferences.getInt(KEY_TMIN, 3)
        set(value) = preferences.edit().putInt(KEY_TMIN, value).apply()

    /**
     * Keys are copied in the order below, each cast to Int. A value of another type throws
     * ClassCastException at that key. For example, a bad dmax leaves the buffer size and maxLocs
     * updated but the accuracy, tmin and tmax keys untouched.
     */
    fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_VISITS_BUFFER)) visitsArrayBufferSize = config[KEY_VISITS_BUFFER] as Int
        if (config.containsKey(KEY_MAX_LOCS)) maxLocs = config[KEY_MAX_LOCS] as Int
        if (config.containsKey(KEY_DMAX)) dmax = config[KEY_DMAX] as Int
        if (config.containsKey(KEY_MIN_ACC)) minAccThreshold = config[KEY_MIN_ACC] as Int
        if (config.containsKey(KEY_TMIN)) tmin = config[KEY_TMIN] as Int
        if (config.containsKey(KEY_TMAX)) tmax = config[KEY_TMAX] as Int
    }
}
