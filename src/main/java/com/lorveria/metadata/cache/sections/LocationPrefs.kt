/*
 * Keeps the location limits behind LimitConfig in SharedPreferences, with defaults of 2 for
 * updateInterval, 30 for timeThresholdSec, 1 for minSpeedKmh and 1000 for arrayBufferSize. Every
 * read hits the store, and every write is an independent apply().
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import com.lorveria.metadata.cache.params.LimitConfig

class LocationPrefs(private val preferences: SharedPreferences) : LimitConfig {

    companion object {
        private const val KEY_UPDATE_INTERVAL = "LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL"
        private const val KEY_BUFFER_SIZE = "LOCATIONS_ARRAY_BUFFER_SIZE"
        private const val KEY_TIME_THRESHOLD = "NEW_LOC_TIME_THRESHOLD_SEC"
        private const val KEY_MIN_SPEED = "LOCATION_MIN_SPEED_KH_H"
    }

    /**
     * Gets or sets the location updates interval.
     */
    override var updateInterval: Int
        get() = preferences.getInt(KEY_UPDATE_INTERVAL, 2)
        set(value) = preferences.edit().putInt(KEY_UPDATE_INTERVAL, value).apply()

    override var timeThresholdSec: Int
        get() = preferences.getInt(KEY_TIME_THRESHOLD, 30)
        set(value) = preferences.edit().putInt(KEY_TIME_THRESHOLD, value).apply()

    override var minSpeedKmh: Int
        get() = preferences.getInt(KEY_MIN_SPEED, 1)
        set(value) = preferences.edit().putInt(KEY_MIN_SPEED, value).apply()

    /**
     * Gets or sets maximum locations buffer size.
     */
    override var arrayBufferSize: Int
        get() = preferences.getInt(KEY_BUFFER_SIZE, 1000)
        set(value) = preferences.edit().putInt(KEY_BUFFER_SIZE, value).apply()

    /**
     * Applies configuration Map to preferences
     */
    override fun applyConfig(config: Map<String, Any>) {
        // Only present keys are applied, each cast to Int. A value of the wrong type stops the
        // method at that key with ClassCastException and leaves earlier keys written, so a bad
        // update interval blocks all four.
        if (config.containsKey(KEY_UPDATE_INTERVAL)) updateInterval = config[KEY_UPDATE_INTERVAL] as Int
        if (config.containsKey(KEY_BUFFER_SIZE)) arrayBufferSize = config[KEY_BUFFER_SIZE] as Int
        if (config.containsKey(KEY_TIME_THRESHOLD)) timeThresholdSec = config[KEY_TIME_THRESHOLD] as Int
        if (config.containsKey(KEY_MIN_SPEED)) minSpeedKmh = config[KEY_MIN_SPEED] as Int
    }
}
