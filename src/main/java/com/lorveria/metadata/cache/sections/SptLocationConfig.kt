/*
 * An open class that holds a wait time (default 30) and a location-dialog flag in
 * SharedPreferences. Every method is open, so a subclass can replace the reads, the writes or the
 * map handling in applyConfig.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

/**
 * Handles location dialog and wait time configuration.
 */
open class SptLocationConfig(private val prefs: SharedPreferences) {

    //region Getters & Setters

    open fun getWaitTime() = prefs.getLong(KEY_WAIT_TIME, 30L)
    open fun setWaitTime(value: Long) = prefs.edit().putLong(KEY_WAIT_TIME, value).apply()
    /**
     * The flag is only written here, since no getter in this class reads it.
     */
    open fun setLocDialogActivated(value: Boolean) = prefs.edit().putBoolean(KEY_LOC_DIALOG_ACTIVATED, value).apply()

    //endregion

    //region Config

    open fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_LOC_DIALOG_ACTIVATED)) setLocDialogActivated(config[KEY_LOC_DIALOG_ACTIVATED] == 1)
        // Needs a Long value. An Int in the map fails the cast after the dialog flag from the
        // previous line has already been stored.
        if (config.containsKey(KEY_WAIT_TIME)) setWaitTime(config[KEY_WAIT_TIME] as Long)
    }

    //endregion

    companion object {
        private const val KEY_LOC_DIALOG_ACTIVATED = "SPT_LOC_DIALOG_ACTIVATED"
        private const val KEY_WAIT_TIME = "SPT_WAIT_TIME"
    }
}
