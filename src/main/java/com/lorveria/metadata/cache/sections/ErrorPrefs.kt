/*
 * Persists the error-reporting settings: a collection on/off flag, a deactivation master switch,
 * post and post-attempt intervals, and sizes for the report, active and latent buffers. Every
 * accessor goes straight to SharedPreferences and returns a fixed default when the key is absent.
 * Each write is a separate apply() call, so a value set here is visible to later reads at once
 * while the disk write happens in the background. applyConfig is the bulk path and updates only
 * the keys a map provides.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences

class ErrorPrefs(private val preferences: SharedPreferences) {
    companion object {
        private const val KEY_REPORT_FREQUENCY = "REPORT_FREQUENCY_CYCLE"
        private const val KEY_REPORT_BUFFER = "REPORT_ARRAY_BUFFER_SIZE"
        private const val KEY_COLLECT_ACTIVATED = "ERRORS_COLLECT_ACTIVATED"
        private const val KEY_POST_INTERVAL = "ERRORS_POST_TIME_INTERVAL"
        private const val KEY_ACTIVE_BUFFER = "ERRORS_ACTIVE_ARRAY_BUFFER_SIZE"
        private const val KEY_LATENT_BUFFER = "ERRORS_LATENT_ARRAY_BUFFER_SIZE"
        private const val KEY_MASTER_SWITCH = "ERROR_DEACTIVATION_MASTER"
        private const val KEY_POST_ATTEMPT_INTERVAL = "ERRORS_ATTEMPT_POST_TIME_INTERVAL"
    }

    /**
     * Gets or sets the report frequency cycle.
     */
    var reportFrequencyCycle: Int
        get() = preferences.getInt(KEY_REPORT_FREQUENCY, 1)
        set(value) = preferences.edit().putInt(KEY_REPORT_FREQUENCY, value).apply()

    /**
     * Gets or sets the report buffer size.
     */
    var reportArrayBufferSize: Int
        get() = preferences.getInt(KEY_REPORT_BUFFER, 100)
        set(value) = preferences.edit().putInt(KEY_REPORT_BUFFER, value).apply()

    /**
     * Gets or sets whether error collection is activated.
     */
    var isCollectActivated: Boolean
        get() = preferences.getBoolean(KEY_COLLECT_ACTIVATED, true)
        set(value) = preferences.edit().putBoolean(KEY_COLLECT_ACTIVATED, value).apply()

    /**
     * Gets or sets the error post time interval.
     */
    var postTimeInterval: Int
        get() = preferences.getInt(KEY_POST_INTERVAL, 48)
        set(value) = preferences.edit().putInt(KEY_POST_INTERVAL, value).apply()

    /**
     * Gets or sets the active errors buffer size.
     */
    var activeArrayBufferSize: Int
        get() = preferences.getInt(KEY_ACTIVE_BUFFER, 30)
        set(value) = preferences.edit().putInt(KEY_ACTIVE_BUFFER, value).apply()

    /**
     * Gets or sets the latent errors buffer size.
     */
    var latentArrayBufferSize: Int
        get() = preferences.getInt(KEY_LATENT_BUFFER, 10)
        set(value) = preferences.edit().putInt(KEY_LATENT_BUFFER, value).apply()

    /**
     * Defaults to false. It is a getter/setter function pair rather than a property, so callers
     * use getIsDeactivationMaster and setIsDeactivationMaster, and applyConfig goes through the
     * setter.
     */
    fun getIsDeactivationMaster(): Boolean = preferences.getBoolean(KEY_MASTER_SWITCH, false)
    fun setIsDeactivationMaster(value: Boolean) = preferences.edit().putBoolean(KEY_MASTER_SWITCH, value).apply()

    /**
     * Defaults to 12, a quarter of the postTimeInterval default of 48.
     */
    var attemptPostTimeInterval: Int
        get() = preferences.getInt(KEY_POST_ATTEMPT_INTERVAL, 12)
        set(value) = preferences.edit().putInt(KEY_POST_ATTEMPT_INTERVAL, value).apply()

    /**
     * Keys are handled in the order written, each with its own apply(). The collection flag and
     * the master switch turn on only for the Int value 1, while the six numeric keys must hold Int
     * values. For example, a Long in the post interval throws ClassCastException after the report
     * settings and collection flag are already stored, and the remaining keys are skipped.
     */
    fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_REPORT_FREQUENCY)) reportFrequencyCycle = config[KEY_REPORT_FREQUENCY] as Int
        if (config.containsKey(KEY_REPORT_BUFFER)) reportArrayBufferSize = config[KEY_REPORT_BUFFER] as Int
        if (config.containsKey(KEY_COLLECT_ACTIVATED)) isCollectActivated = (config[KEY_COLLECT_ACTIVATED] == 1)
        if (config.containsKey(KEY_POST_INTERVAL)) postTimeInterval = config[KEY_POST_INTERVAL] as Int
        if (config.containsKey(KEY_POST_ATTEMPT_INTERVAL)) attemptPostTimeInterval = config[KEY_POST_ATTEMPT_INTERVAL] as Int
        if (config.containsKey(KEY_ACTIVE_BUFFER)) activeArrayBufferSize = config[KEY_ACTIVE_BUFFER] as Int
        if (config.containsKey(KEY_LATENT_BUFFER)) latentArrayBufferSize = config[KEY_LATENT_BUFFER] as Int
        if (config.containsKey(KEY_MASTER_SWITCH)) setIsDeactivationMaster(config[KEY_MASTER_SWITCH] == 1)
    }
}
