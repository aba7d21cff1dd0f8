/*
 * Exposes the device-posting state as properties that read from and write to shared preferences on
 * every access, so the instance keeps no copy of its own. Construction first migrates values from
 * an old single JSON preference into separate keys, then removes that old entry so later instances
 * skip the migration. Flags default to SDK enabled and ad tracking disabled when nothing is
 * stored.
 */
package com.lorveria.device

import android.content.Context
import com.lorveria.helper.SharedPrefHelper
import org.json.JSONObject

class SPTDeviceState(private val mContext: Context) {

    /**
     * The attempt time and the success time below are stored under separate keys, and migration
     * writes 0 for a time the old object lacks.
     */
    var lastPostDeviceAttemptTime: Long
        get() = SharedPrefHelper.getLong(mContext, LAST_POST_DEVICE_ATTEMPT_TIME)
        set(value) = SharedPrefHelper.saveLong(mContext, LAST_POST_DEVICE_ATTEMPT_TIME, value)

    var lastPostDeviceTime: Long
        get() = SharedPrefHelper.getLong(mContext, LAST_POST_DEVICE_TIME)
        set(value) = SharedPrefHelper.saveLong(mContext, LAST_POST_DEVICE_TIME, value)

    /**
     * Stored as a string, and read back as a JSONObject by SharedPrefHelper.getJSONObject.
     */
    var sentParamsValues: JSONObject
        get() = SharedPrefHelper.getJSONObject(mContext, SENT_PARAMS_VALUES)
        set(value) = SharedPrefHelper.saveObjectAsString(mContext, SENT_PARAMS_VALUES, value)

    var isAdTrackingEnabled: Boolean
        get() = SharedPrefHelper.getBoolean(mContext, AD_TRACKING_ENABLED, DEFAULT_AD_TRACKING_ENABLED)
        set(value) = SharedPrefHelper.saveBoolean(mContext, AD_TRACKING_ENABLED, value)

    var isSdkEnabled: Boolean
        get() = SharedPrefHelper.getBoolean(mContext, SDK_ENABLED, DEFAULT_SDK_ENABLED)
        set(value) = SharedPrefHelper.saveBoolean(mContext, SDK_ENABLED, value)

    companion object {
        private const val SDK_ENABLED = "SPT_isSdkEnabled"
        private const val DEFAULT_SDK_ENABLED = true

        private const val AD_TRACKING_ENABLED = "SPT_isAdTrackingEnabled"
        private const val DEFAULT_AD_TRACKING_ENABLED = false

        private const val SENT_PARAMS_VALUES = "SPT_sentParamsValues"

        private const val LAST_POST_DEVICE_TIME = "SPT_lastPostDeviceTime"
        private const val LAST_POST_DEVICE_ATTEMPT_TIME = "SPT_lastPostDeviceAttemptTime"

        // The OLD_ names other than OLD_PREF_KEY are field names inside the legacy JSON object
        // stored under OLD_PREF_KEY, not preference keys.
        private const val OLD_PREF_KEY = "SPTDeviceState"
        private const val OLD_SDK_ENABLED = "isSdkEnabled"
        private const val OLD_AD_TRACKING_ENABLED = "isAdTrackingEnabled"
        private const val OLD_SENT_PARAMS_VALUES = "sentParamsValues"
        private const val OLD_LAST_POST_DEVICE_TIME = "lastPostDeviceDate"
        private const val OLD_LAST_POST_DEVICE_ATTEMPT_TIME = "lastPostDeviceAttemptTime"
    }

    /**
     * Runs at construction, so migrated values are already in place before any property is read.
     */
    init {
        legacyRecovery()
    }

    private fun legacyRecovery() {
        if (!SharedPrefHelper.hasPreference(OLD_PREF_KEY, mContext)) return

        val oldObj = SharedPrefHelper.getJSONObject(mContext, OLD_PREF_KEY)
        // A flag missing from the old object is stored as its DEFAULT_ value; a missing time is stored as 0.
        isSdkEnabled = oldObj.optBoolean(OLD_SDK_ENABLED, DEFAULT_SDK_ENABLED)
        isAdTrackingEnabled = oldObj.optBoolean(OLD_AD_TRACKING_ENABLED, DEFAULT_AD_TRACKING_ENABLED)
        // A missing or non-object value becomes an empty object, for which hasPriorityChange would
        // skip every key and report no change.
        sentParamsValues = oldObj.optJSONObject(OLD_SENT_PARAMS_VALUES) ?: JSONObject()
        lastPostDeviceAttemptTime = oldObj.optLong(OLD_LAST_POST_DEVICE_ATTEMPT_TIME)
        lastPostDeviceTime = oldObj.optLong(OLD_LAST_POST_DEVICE_TIME)

        // Removed only after every new key is written; if this step is not reached, the next
        // construction repeats the migration and overwrites the new keys with the old values.
        SharedPrefHelper.remove(mContext, OLD_PREF_KEY)
    }
}
