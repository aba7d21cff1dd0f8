/*
 * Holds the ask mode and thresholds for location-permission prompts, read from a server JSON
 * object and stored as one object under a fixed preference key. parseJson overwrites only the keys
 * that are present and then saves. load returns the stored copy or, when nothing is stored, the
 * defaults with parsed false.
 */
package com.lorveria.permissions.model

import android.content.Context
import androidx.annotation.Keep
import com.lorveria.helper.SharedPrefHelper
import org.json.JSONException
import org.json.JSONObject

open class LocPermServerConfig {

    @Keep
    enum class ServerAskType {
        ALWAYS,
        WHEN_IN_USE_FIRST
    }

    // Getters
    var askMode: ServerAskType = ServerAskType.WHEN_IN_USE_FIRST
        private set
    var askMinDays: Int = 0 // days before asking
        private set
    var askMinLaunches: Int = 5 // launches count before asking
        private set
    var retryMinDays: Int = 0 // days before retrying
        private set
    var retryMinLaunches: Int = 5 // launches count before retrying
        private set
    var iosPromoteMinDays: Int = 0 // days before promoting the iOS settings
        private set
    var iosPromoteMinLaunches: Int = 5 // launches count before promoting the iOS settings
        private set
    var askIfNoConsent: Boolean = true // If true, ask permission even if no consent has been given
        private set
    var parsed: Boolean = false // Set to true on building from server
        private set

    open fun save(context: Context) {
        SharedPrefHelper.saveObject(context, "SPTGpsServerConfig", this)
    }

    @Throws(JSONException::class)
    fun parseJson(context: Context, json: JSONObject) {
        // Set before any key is read. If a non-integer value throws a JSONException, parsed stays
        // true and the fields read earlier stay changed in memory, but save is skipped.
        parsed = true
        if (json.has("ask_min_days")) {
            askMinDays = json.getInt("ask_min_days")
        }

        if (json.has("ask_min_launches")) {
            askMinLaunches = json.getInt("ask_min_launches")
        }

        if (json.has("retry_min_days")) {
            retryMinDays = json.getInt("retry_min_days")
        }

        if (json.has("retry_min_launches")) {
            retryMinLaunches = json.getInt("retry_min_launches")
        }

        if (json.has("ios_promote_min_days")) {
            iosPromoteMinDays = json.getInt("ios_promote_min_days")
        }

        if (json.has("ios_ask_mode")) {
            val askModeValue = json.getString("ios_ask_mode")
            // When the key is absent, askMode keeps WHEN_IN_USE_FIRST. Any value that toAskType
            // does not match switches it to ALWAYS.
            askMode = toAskType(askModeValue)
        }

        if (json.has("ios_promote_min_launches")) {
            iosPromoteMinLaunches = json.getInt("ios_promote_min_launches")
        }

        if (json.has("ask_if_no_consent")) {
            // A value that is not a boolean falls back to true, the same as the field default.
            askIfNoConsent = json.optBoolean("ask_if_no_consent", true)
        }

        save(context)
    }

    companion object {
        private fun toAskType(value: String): ServerAskType {
            // Both listed strings map to WHEN_IN_USE_FIRST. Any other string, such as "always",
            // maps to ALWAYS.
            return when (value) {
                "when_in_use_only_for_device_after_ios11" -> ServerAskType.WHEN_IN_USE_FIRST
                "when_in_use" -> ServerAskType.WHEN_IN_USE_FIRST
                else -> ServerAskType.ALWAYS
            }
        }

        fun load(context: Context): LocPermServerConfig {
            return SharedPrefHelper.getObject(context, "SPTGpsServerConfig", LocPermServerConfig::class.java) ?: LocPermServerConfig()
        }
    }
}
