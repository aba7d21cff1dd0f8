/*
 * Stores beacon settings in the given SharedPreferences: each getter reads one key with a fixed
 * default, each setter writes it, and applyConfig copies a key-value map into the same keys. Int
 * setters go through PreferenceWriter.putInt, while the Boolean setter edits prefs directly with
 * apply(). All state lives in prefs and nothing is cached here, so several instances over the same
 * SharedPreferences see each other's writes.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import preferences.PreferenceWriter

/**
 * Handles all beacon-related configuration: enable/disable, processing interval,
 * exit threshold, queue processing, and post time intervals.
 */
class BeaconConfig(private val prefs: SharedPreferences) {

    //region Getters & Setters

    fun isFeatureActivated() = prefs.getBoolean(KEY_FEATURE_ACTIVATED, true)
    /**
     * apply() writes to disk in the background, but the in-memory value changes at once, so a
     * following isFeatureActivated call already returns the new value.
     */
    fun setFeatureActivated(value: Boolean) = prefs.edit().putBoolean(KEY_FEATURE_ACTIVATED, value).apply()

    fun getProcessingInterval() = prefs.getInt(KEY_PROCESSING_INTERVAL, 60)
    fun setProcessingInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_PROCESSING_INTERVAL, value)

    fun getExitThreshold() = prefs.getInt(KEY_EXIT_THRESHOLD, 30)
    fun setExitThreshold(value: Int) = PreferenceWriter.putInt(prefs, KEY_EXIT_THRESHOLD, value)

    fun getQueueProcessing() = prefs.getInt(KEY_QUEUE_PROCESSING, 30)
    fun setQueueProcessing(value: Int) = PreferenceWriter.putInt(prefs, KEY_QUEUE_PROCESSING, value)

    fun getPostTimeInterval() = prefs.getInt(KEY_POST_TIME_INTERVAL, 5)
    fun setPostTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_POST_TIME_INTERVAL, value)

    /**
     * Reads the same key as getProcessingInterval, so once a value is stored both return it. They
     * differ only while the key is unset, giving 15 here and 60 there.
     */
    fun getProcessingIntervalDefault() = prefs.getInt(KEY_PROCESSING_INTERVAL, 15)

    fun getAttemptPostTimeInterval() = prefs.getInt(KEY_ATTEMPT_POST_TIME_INTERVAL, 2)
    fun setAttemptPostTimeInterval(value: Int) = PreferenceWriter.putInt(prefs, KEY_ATTEMPT_POST_TIME_INTERVAL, value)

    //endregion

    //region Aliases

    // Both aliases read and write the processing interval key
    var processingIntervalSeconds: Int
        get() = getProcessingInterval()
        set(value) { setProcessingInterval(value) }
    /**
     * Stores the value as given, with no unit conversion, so setProcessingIntervalMinutes(5) makes
     * processingIntervalSeconds read 5.
     */
    fun setProcessingIntervalMinutes(value: Int) = setProcessingInterval(value)

    //endregion

    //region Config

    fun applyConfig(config: Map<String, Any>) {
        // The map value is compared with the Int 1: only 1 enables the feature, while 0, true or
        // 1L all store false. Keys missing from the map keep their stored value or default.
        if (config.containsKey(KEY_FEATURE_ACTIVATED)) setFeatureActivated(config[KEY_FEATURE_ACTIVATED] == 1)
        if (config.containsKey(KEY_PROCESSING_INTERVAL)) processingIntervalSeconds = config[KEY_PROCESSING_INTERVAL] as Int
        // These two keys have no getter or setter in this class, so they are written straight
        // through PreferenceWriter and never read back here.
        if (config.containsKey(KEY_MAX_EVENTS_DETECTED_ARRAY_SIZE)) PreferenceWriter.putInt(prefs, KEY_MAX_EVENTS_DETECTED_ARRAY_SIZE, config[KEY_MAX_EVENTS_DETECTED_ARRAY_SIZE] as Int)
        if (config.containsKey(KEY_SIGNIFICANT_DISTANCE_CHANGE)) PreferenceWriter.putInt(prefs, KEY_SIGNIFICANT_DISTANCE_CHANGE, config[KEY_SIGNIFICANT_DISTANCE_CHANGE] as Int)
        // Each as Int throws ClassCastException if the map holds another type, such as a Long.
        // Setters reached before the failing key have already run, and later keys are skipped.
        if (config.containsKey(KEY_QUEUE_PROCESSING)) setQueueProcessing(config[KEY_QUEUE_PROCESSING] as Int)
        if (config.containsKey(KEY_EXIT_THRESHOLD)) setExitThreshold(config[KEY_EXIT_THRESHOLD] as Int)
        if (config.containsKey(KEY_POST_TIME_INTERVAL)) setPostTimeInterval(config[KEY_POST_TIME_INTERVAL] as Int)
        if (config.containsKey(KEY_ATTEMPT_POST_TIME_INTERVAL)) setAttemptPostTimeInterval(config[KEY_ATTEMPT_POST_TIME_INTERVAL] as Int)
    }

    //endregion

    companion object {
        private const val KEY_FEATURE_ACTIVATED = "BEACON_FEATURE_ACTIVATED"
        private const val KEY_PROCESSING_INTERVAL = "BEACON_PROCESSING_INTERVAL"
        private const val KEY_EXIT_THRESHOLD = "BEACON_EXIT_THRESHOLD"
        private const val KEY_QUEUE_PROCESSING = "BEACON_QUEUE_PROCESSING"
        private const val KEY_POST_TIME_INTERVAL = "BEACON_POST_TIME_INTERVAL"
        private const val KEY_ATTEMPT_POST_TIME_INTERVAL = "BEACON_ATTEMPT_POST_TIME_INTERVAL"
        private const val KEY_MAX_EVENTS_DETECTED_ARRAY_SIZE = "BEACON_MAX_EVENTS_DETECTED_ARRAY_SIZE"
        private const val KEY_SIGNIFICANT_DISTANCE_CHANGE = "BEACON_SIGNIFICANT_DISTANCE_CHANGE"
    }
}
