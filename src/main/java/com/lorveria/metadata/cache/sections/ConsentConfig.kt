/*
 * Keeps two consent timing values in SharedPreferences, defaulting to 48 and 2 when unset.
 * applyConfig can overwrite either one from a map through the same PreferenceWriter-based setters.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import preferences.PreferenceWriter

/**
 * Handles consent-related configuration: post time intervals.
 */
class ConsentConfig(private val prefs: SharedPreferences) {

    //region Getters & Setters

    fun getPostTimeInterval() = prefs.getInt(KEY_POST_TIME_INTERVAL, 48)
    fun setPostTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_POST_TIME_INTERVAL, value)

    fun getAttemptPostTimeInterval() = prefs.getInt(KEY_ATTEMPT_POST_TIME_INTERVAL, 2)
    fun setAttemptPostTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_ATTEMPT_POST_TIME_INTERVAL, value)

    //endregion

    //region Config

    fun applyConfig(config: Map<String, Any>) {
        // Absent keys are skipped and keep their earlier values. A value that is not an Int makes
        // the cast throw; if that happens on the second key, the first has already been set.
        if (config.containsKey(KEY_POST_TIME_INTERVAL)) setPostTimeInterval(config[KEY_POST_TIME_INTERVAL] as Int)
        if (config.containsKey(KEY_ATTEMPT_POST_TIME_INTERVAL)) setAttemptPostTimeInterval(config[KEY_ATTEMPT_POST_TIME_INTERVAL] as Int)
    }

    //endregion

    companion object {
        private const val KEY_POST_TIME_INTERVAL = "CONSENT_POST_TIME_INTERVAL"
        private const val KEY_ATTEMPT_POST_TIME_INTERVAL = "CONSENT_ATTEMPT_POST_TIME_INTERVAL"
    }
}
