/*
 * Persists an activation flag (default true) and a minimum-hour value (default 0) in
 * SharedPreferences. The values can be updated one by one through the setters or together from a
 * map by applyConfig.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import preferences.PreferenceWriter

/**
 * Handles department callback configuration: activation and minimum hour.
 */
class DepartmentCallbackConfig(private val prefs: SharedPreferences) {

    //region Getters & Setters

    fun isActivated() = prefs.getBoolean(KEY_ACTIVATED, true)
    fun setActivated(value: Boolean) = prefs.edit().putBoolean(KEY_ACTIVATED, value).apply()

    fun getMinHour() = prefs.getInt(KEY_MIN_HOUR, 0)
    fun setMinHour(value: Int) = PreferenceWriter.putInt(prefs, KEY_MIN_HOUR, value)

    //endregion

    //region Config

    fun applyConfig(config: Map<String, Any>) {
        // Only an Int equal to 1 activates, and any other value, Boolean true included,
        // deactivates. A map entry of 0 therefore turns off a flag that defaults to true.
        if (config.containsKey(KEY_ACTIVATED)) setActivated(config[KEY_ACTIVATED] == 1)
        if (config.containsKey(KEY_MIN_HOUR)) setMinHour(config[KEY_MIN_HOUR] as Int)
    }

    //endregion

    companion object {
        private const val KEY_ACTIVATED = "SPT_CONFIG_DEPARTMENT_CALLBACKS_ACTIVATED"
        private const val KEY_MIN_HOUR = "SPT_CONFIG_DEPARTMENT_CALLBACKS_MIN_HOUR"
    }
}
