/*
 * Backs the SdkConfig interface with values from SharedPreferences. The overridden getters read
 * send and attempt intervals, a throttle, a testing flag, a trace limit and several IP and Pepito
 * values, each with a default. applyConfig updates only the first five of these. The IP and Pepito
 * values have no setter, so they return whatever is already stored or their defaults.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import com.lorveria.metadata.cache.params.SdkConfig
import preferences.PreferenceWriter

/**
 * Handles logs/Snowflake-related configuration: intervals, throttle, and flags.
 */
class LogsConfig(private val prefs: SharedPreferences) : SdkConfig {

    //region Getters & Setters

    override fun getRequestSendTimeInterval() = prefs.getInt(KEY_SEND_TIME_INTERVAL, 24)
    fun setRequestSendTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_SEND_TIME_INTERVAL, value)

    override fun getRequestAttemptTimeInterval() = prefs.getInt(KEY_ATTEMPT_TIME_INTERVAL, 2)
    fun setRequestAttemptTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_ATTEMPT_TIME_INTERVAL, value)

    override fun getMaxSendThrottle() = prefs.getInt(KEY_MAX_SEND_THROTTLE, 200)
    fun setMaxSendThrottle(value: Int) = PreferenceWriter.putInt(prefs, KEY_MAX_SEND_THROTTLE, value)

    /**
     * Defaults to false, so data testing stays off until a config with the value 1 sets it.
     */
    override fun isDataTesting() = prefs.getBoolean(KEY_DATA_TESTING, false)
    fun setDataTesting(value: Boolean) = prefs.edit().putBoolean(KEY_DATA_TESTING, value).apply()

    /**
     * Stored as a Long, unlike the Int values around it. getLong throws ClassCastException if this
     * key was written with putInt.
     */
    override fun getTraceTimeMax() = prefs.getLong(KEY_TRACE_TIME_MAX, 2L)
    fun setTraceTimeMax(value: Long) = prefs.edit().putLong(KEY_TRACE_TIME_MAX, value).apply()

    override fun isIpCellActive() = prefs.getBoolean(KEY_IP_CELL_ACTIVE, true)
    override fun isIpWifiActive() = prefs.getBoolean(KEY_IP_WIFI_ACTIVE, true)
    /**
     * Both default to 0 when unset.
     */
    override fun getPepitoRequestsPerHour() = prefs.getInt(KEY_PEPITO_REQUESTS_PER_HOUR, 0)
    override fun getPepitoIntervalSeconds() = prefs.getInt(KEY_PEPITO_INTERVAL_SECONDS, 0)

    //endregion

    //region Config

    override fun applyConfig(config: Map<String, Any>) {
        if (config.containsKey(KEY_SEND_TIME_INTERVAL)) setRequestSendTimeInterval(config[KEY_SEND_TIME_INTERVAL] as Int)
        if (config.containsKey(KEY_ATTEMPT_TIME_INTERVAL)) setRequestAttemptTimeInterval(config[KEY_ATTEMPT_TIME_INTERVAL] as Int)
        if (config.containsKey(KEY_MAX_SEND_THROTTLE)) setMaxSendThrottle(config[KEY_MAX_SEND_THROTTLE] as Int)
        // Compared with the Int 1, so only 1 sets the flag, while true or 1L clear it.
        if (config.containsKey(KEY_DATA_TESTING)) setDataTesting(config[KEY_DATA_TESTING] == 1)
        // Requires a Long in the map. An Int value such as 5 fails the as Long cast with
        // ClassCastException, because Kotlin does not widen boxed numbers.
        if (config.containsKey(KEY_TRACE_TIME_MAX)) setTraceTimeMax(config[KEY_TRACE_TIME_MAX] as Long)
    }

    //endregion

    companion object {
        private const val KEY_MAX_SEND_THROTTLE = "SNOWFLAKE_MAX_SEND_THROTTLE"
        private const val KEY_DATA_TESTING = "DATA_TESTING"
        private const val KEY_IP_CELL_ACTIVE = "IP_CELL_ACTIVE"
        private const val KEY_IP_WIFI_ACTIVE = "IP_WIFI_ACTIVE"
        private const val KEY_PEPITO_REQUESTS_PER_HOUR = "PEPITO_REQUESTS_PER_HOUR"
        private const val KEY_PEPITO_INTERVAL_SECONDS = "PEPITO_INTERVAL_SECONDS"
        private const val KEY_TRACE_TIME_MAX = "TRACE_TIME_MAX"
        /**
         * The send and attempt interval keys carry a LOGS_ prefix, while the other keys are bare
         * names. Every key is both the stored name and the map key that applyConfig looks for.
         */
        private const val KEY_SEND_TIME_INTERVAL = "LOGS_REQUEST_SEND_TIME_INTERVAL"
        private const val KEY_ATTEMPT_TIME_INTERVAL = "LOGS_REQUEST_ATTEMPT_TIME_INTERVAL"
    }
}
