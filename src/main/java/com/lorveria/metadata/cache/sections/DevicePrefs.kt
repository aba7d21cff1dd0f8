/*
 * Keeps two integer device timing settings in SharedPreferences, with defaults of 48 and 2 when
 * nothing has been stored, and lets a map overwrite them.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

class DevicePrefs(private val preferences: SharedPreferences) {
    companion object {
        private const val KEY_REQUEST_INTERVAL = "GET_DEVICE_REQUEST_TIME_INTERVAL"
        private const val KEY_LAST_POST_ATTEMPT = "LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL"
    }

    /**
     * Gets or sets the device request time interval.
     */
    var requestTimeInterval: Int
        get() = preferences.getInt(KEY_REQUEST_INTERVAL, 48)
        set(value) = preferences.edit().putInt(KEY_REQUEST_INTERVAL, value).apply()

    var lastPostAttemptInterval: Int
        get() = preferences.getInt(KEY_LAST_POST_ATTEMPT, 2)
        set(value) = preferences.edit().putInt(KEY_LAST_POST_ATTEMPT, value).apply()

    /**
     * Each present key is cast to Int, and a non-Int value throws ClassCastException. Because each
     * setter applies on its own, the request interval stays written even if the second cast fails.
     */
    fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_REQUEST_INTERVAL)) requestTimeInterval = config[KEY_REQUEST_INTERVAL] as Int
        if (config.containsKey(KEY_LAST_POST_ATTEMPT)) lastPostAttemptInterval = config[KEY_LAST_POST_ATTEMPT] as Int
    }
}
