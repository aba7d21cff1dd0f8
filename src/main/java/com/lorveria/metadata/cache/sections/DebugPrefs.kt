/*
 * Holds two debug switches, log display and the KAIROS flag, both off by default and persisted in
 * the given SharedPreferences; applyConfig sets them from a map.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

class DebugPrefs(private val preferences: SharedPreferences) {
    companion object {
        private const val KEY_DISPLAY_LOGS = "DISPLAY_LOGS"
        private const val KEY_KAI_ENABLED = "KAIROS_ENABLED"
    }

    /**
     * Gets or sets if logs are displayed
     */
    var isDisplayLogs: Boolean
        get() = preferences.getBoolean(KEY_DISPLAY_LOGS, false)
        set(value) = preferences.edit().putBoolean(KEY_DISPLAY_LOGS, value).apply()

    /**
     * Gets or sets if KAIROS is enabled
     */
    var isKairosEnabled: Boolean
        get() = preferences.getBoolean(KEY_KAI_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_KAI_ENABLED, value).apply()

    /**
     * A switch is enabled only when its map value equals the Int 1; any other value, such as 0 or
     * a Boolean, disables it, and an absent key leaves it untouched.
     */
    fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_KAI_ENABLED)) isKairosEnabled = (config[KEY_KAI_ENABLED] == 1)
        if (config.containsKey(KEY_DISPLAY_LOGS)) isDisplayLogs = (config[KEY_DISPLAY_LOGS] == 1)
    }
}
