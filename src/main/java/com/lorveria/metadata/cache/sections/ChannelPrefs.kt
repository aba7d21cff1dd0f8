/*
 * Stores channel settings in the given SharedPreferences: an on/off flag that defaults to on, and
 * minDays (default 7) and significantChange (default 20), which it exposes through
 * RetentionConfig. Each property reads the store on every access and writes with its own apply().
 * The class is open, so a subclass can override these properties and applyConfig. applyConfig
 * copies whichever of these keys a map carries onto the same properties.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import com.lorveria.metadata.cache.params.RetentionConfig

open class ChannelPrefs(private val preferences: SharedPreferences) : RetentionConfig {
    companion object {
        private const val KEY_IS_ACTIVATED = "SPT_CONFIG_CHANNEL_ACTIVATED"
        private const val KEY_MIN_DAYS = "SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH"
        private const val KEY_SIGNIFICANT_CHANGE = "SPT_CONFIG_SIGNIFICANT_CHANGE"
    }

    open var isChannelActivated: Boolean
        get() = preferences.getBoolean(KEY_IS_ACTIVATED, true)
        set(value) = preferences.edit().putBoolean(KEY_IS_ACTIVATED, value).apply()

    /**
     * Gets or sets channel min refresh days.
     */
    override var minDays: Long
        get() = preferences.getLong(KEY_MIN_DAYS, 7L)
        set(value) = preferences.edit().putLong(KEY_MIN_DAYS, value).apply()

    /**
     * Gets or sets significant change.
     */
    override var significantChange: Int
        get() = preferences.getInt(KEY_SIGNIFICANT_CHANGE, 20)
        set(value) = preferences.edit().putInt(KEY_SIGNIFICANT_CHANGE, value).apply()

    /**
     * Only keys present in the map change anything. The flag turns on only for the Int value 1.
     * The day count must be a Long, so an Int there throws ClassCastException after the flag has
     * already been written.
     */
    open fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_IS_ACTIVATED)) isChannelActivated = (config[KEY_IS_ACTIVATED] == 1)
        if (config.containsKey(KEY_MIN_DAYS)) minDays = config[KEY_MIN_DAYS] as Long
        if (config.containsKey(KEY_SIGNIFICANT_CHANGE)) significantChange = config[KEY_SIGNIFICANT_CHANGE] as Int
    }
}
