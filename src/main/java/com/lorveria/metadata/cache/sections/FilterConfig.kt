/*
 * Stores visit-count thresholds, a visit-group distance and several home and work range bounds in
 * SharedPreferences; each getter falls back to a fixed default when its key is unset. applyConfig
 * walks the map key by key and calls the matching setter, so a partial map updates only the bounds
 * it names. No method checks that a start is below its end or that a min is below its max, so
 * values are stored exactly as received. The work range min/max bounds can be set but have no
 * getter in this class.
 */
package com.lorveria.metadata.cache.sections

import android.content.SharedPreferences
import preferences.PreferenceWriter

/**
 * Handles filter configuration: visit thresholds, home filter ranges,
 * and work filter ranges.
 */
class FilterConfig(private val prefs: SharedPreferences) {

    //region Getters & Setters

    fun getVisitGroupDistanceFilter() = prefs.getInt(KEY_VISIT_GROUP_DISTANCE, 50)
    fun setVisitGroupDistanceFilter(value: Int) = PreferenceWriter.putInt(prefs, KEY_VISIT_GROUP_DISTANCE, value)

    /**
     * Two count thresholds, both defaulting to 5. They use separate keys, so setting one leaves
     * the other unchanged.
     */
    fun getFilterStartTotalVisitsCountThreshold() = prefs.getInt(KEY_FILTER_START_TOTAL_VISITS, 5)
    fun setFilterStartTotalVisitsCountThreshold(value: Int) = PreferenceWriter.putInt(prefs, KEY_FILTER_START_TOTAL_VISITS, value)

    fun getFilterGroupValidVisitsCountThreshold() = prefs.getInt(KEY_FILTER_GROUP_VALID_VISITS, 5)
    fun setFilterGroupValidVisitsCountThreshold(value: Int) = PreferenceWriter.putInt(prefs, KEY_FILTER_GROUP_VALID_VISITS, value)

    /**
     * Home defaults give start bounds of 7..12 and end bounds of 15..21. Setting only one side,
     * for example start max to 20 while end min stays 15, leaves start max above end min, because
     * nothing reorders the bounds.
     */
    fun getHomeFilterRangeStartMin() = prefs.getInt(KEY_HOME_RANGE_START_MIN, 7)
    fun setHomeFilterRangeStartMin(value: Int) = PreferenceWriter.putInt(prefs, KEY_HOME_RANGE_START_MIN, value)

    fun getHomeFilterRangeStartMax() = prefs.getInt(KEY_HOME_RANGE_START_MAX, 12)
    fun setHomeFilterRangeStartMax(value: Int) = PreferenceWriter.putInt(prefs, KEY_HOME_RANGE_START_MAX, value)

    fun getHomeFilterRangeEndMin() = prefs.getInt(KEY_HOME_RANGE_END_MIN, 15)
    fun setHomeFilterRangeEndMin(value: Int) = PreferenceWriter.putInt(prefs, KEY_HOME_RANGE_END_MIN, value)

    fun getHomeFilterRangeEndMax() = prefs.getInt(KEY_HOME_RANGE_END_MAX, 21)
    fun setHomeFilterRangeEndMax(value: Int) = PreferenceWriter.putInt(prefs, KEY_HOME_RANGE_END_MAX, value)

    /**
     * The simple work bounds are two pairs, defaulting to 6..14 and 12..21, which overlap between
     * 12 and 14. Each of the four values is stored under its own key.
     */
    fun getWorkFilterSimpleRangeStart1() = prefs.getInt(KEY_WORK_SIMPLE_START_1, 6)
    fun setWorkFilterSimpleRangeStart1(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_SIMPLE_START_1, value)

    fun getWorkFilterSimpleRangeEnd1() = prefs.getInt(KEY_WORK_SIMPLE_END_1, 14)
    fun setWorkFilterSimpleRangeEnd1(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_SIMPLE_END_1, value)

    fun getWorkFilterSimpleRangeStart2() = prefs.getInt(KEY_WORK_SIMPLE_START_2, 12)
    fun setWorkFilterSimpleRangeStart2(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_SIMPLE_START_2, value)

    fun getWorkFilterSimpleRangeEnd2() = prefs.getInt(KEY_WORK_SIMPLE_END_2, 21)
    fun setWorkFilterSimpleRangeEnd2(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_SIMPLE_END_2, value)

    /**
     * These four keys are write-only here, because no getter in this class reads them. Values
     * written by these setters or by applyConfig can be read back only through code that uses the
     * same key strings.
     */
    fun setWorkFilterRangeStartMin(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_RANGE_START_MIN, value)
    fun setWorkFilterRangeStartMax(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_RANGE_START_MAX, value)
    fun setWorkFilterRangeEndMin(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_RANGE_END_MIN, value)
    fun setWorkFilterRangeEndMax(value: Int) = PreferenceWriter.putInt(prefs, KEY_WORK_RANGE_END_MAX, value)

    //endregion

    //region Config

    fun applyConfig(config: Map<String, Any>) {
        // Each present key is cast with as Int. A Long or Double value throws ClassCastException,
        // which leaves the setters already called in place and skips the rest.
        if (config.containsKey(KEY_VISIT_GROUP_DISTANCE)) setVisitGroupDistanceFilter(config[KEY_VISIT_GROUP_DISTANCE] as Int)
        if (config.containsKey(KEY_FILTER_START_TOTAL_VISITS)) setFilterStartTotalVisitsCountThreshold(config[KEY_FILTER_START_TOTAL_VISITS] as Int)
        if (config.containsKey(KEY_FILTER_GROUP_VALID_VISITS)) setFilterGroupValidVisitsCountThreshold(config[KEY_FILTER_GROUP_VALID_VISITS] as Int)
        if (config.containsKey(KEY_HOME_RANGE_START_MIN)) setHomeFilterRangeStartMin(config[KEY_HOME_RANGE_START_MIN] as Int)
        if (config.containsKey(KEY_HOME_RANGE_START_MAX)) setHomeFilterRangeStartMax(config[KEY_HOME_RANGE_START_MAX] as Int)
        if (config.containsKey(KEY_HOME_RANGE_END_MIN)) setHomeFilterRangeEndMin(config[KEY_HOME_RANGE_END_MIN] as Int)
        if (config.containsKey(KEY_HOME_RANGE_END_MAX)) setHomeFilterRangeEndMax(config[KEY_HOME_RANGE_END_MAX] as Int)
        if (config.containsKey(KEY_WORK_SIMPLE_START_1)) setWorkFilterSimpleRangeStart1(config[KEY_WORK_SIMPLE_START_1] as Int)
        if (config.containsKey(KEY_WORK_SIMPLE_END_1)) setWorkFilterSimpleRangeEnd1(config[KEY_WORK_SIMPLE_END_1] as Int)
        if (config.containsKey(KEY_WORK_SIMPLE_START_2)) setWorkFilterSimpleRangeStart2(config[KEY_WORK_SIMPLE_START_2] as Int)
        if (config.containsKey(KEY_WORK_SIMPLE_END_2)) setWorkFilterSimpleRangeEnd2(config[KEY_WORK_SIMPLE_END_2] as Int)
        if (config.containsKey(KEY_WORK_RANGE_START_MIN)) setWorkFilterRangeStartMin(config[KEY_WORK_RANGE_START_MIN] as Int)
        if (config.containsKey(KEY_WORK_RANGE_START_MAX)) setWorkFilterRangeStartMax(config[KEY_WORK_RANGE_START_MAX] as Int)
        if (config.containsKey(KEY_WORK_RANGE_END_MIN)) setWorkFilterRangeEndMin(config[KEY_WORK_RANGE_END_MIN] as Int)
        if (config.containsKey(KEY_WORK_RANGE_END_MAX)) setWorkFilterRangeEndMax(config[KEY_WORK_RANGE_END_MAX] as Int)
    }

    //endregion

    companion object {
        /**
         * These strings serve both as SharedPreferences keys and as the keys applyConfig expects
         * in its map. Renaming one changes both the stored slot and the accepted config field, and
         * values stored under the old name are no longer read.
         */
        private const val KEY_VISIT_GROUP_DISTANCE = "VISIT_GROUP_DISTANCE_FILTER"
        private const val KEY_FILTER_START_TOTAL_VISITS = "FILTER_START_TOTAL_VISITS_COUNT_THRESHOLD"
        private const val KEY_FILTER_GROUP_VALID_VISITS = "FILTER_GROUP_VALID_VISITS_COUNT_THRESHOLD"
        private const val KEY_HOME_RANGE_START_MIN = "HOME_FILTER_RANGE_START_MIN"
        private const val KEY_HOME_RANGE_START_MAX = "HOME_FILTER_RANGE_START_MAX"
        private const val KEY_HOME_RANGE_END_MIN = "HOME_FILTER_RANGE_END_MIN"
        private const val KEY_HOME_RANGE_END_MAX = "HOME_FILTER_RANGE_END_MAX"
        private const val KEY_WORK_SIMPLE_START_1 = "WORK_FILTER_SIMPLE_RANGE_START_1"
        private const val KEY_WORK_SIMPLE_END_1 = "WORK_FILTER_SIMPLE_RANGE_END_1"
        private const val KEY_WORK_SIMPLE_START_2 = "WORK_FILTER_SIMPLE_RANGE_START_2"
        private const val KEY_WORK_SIMPLE_END_2 = "WORK_FILTER_SIMPLE_RANGE_END_2"
        private const val KEY_WORK_RANGE_START_MIN = "WORK_FILTER_RANGE_START_MIN"
        private const val KEY_WORK_RANGE_START_MAX = "WORK_FILTER_RANGE_START_MAX"
        private const val KEY_WORK_RANGE_END_MIN = "WORK_FILTER_RANGE_END_MIN"
        private const val KEY_WORK_RANGE_END_MAX = "WORK_FILTER_RANGE_END_MAX"
    }
}
