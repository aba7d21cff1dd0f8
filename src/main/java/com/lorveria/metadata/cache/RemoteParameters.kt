/*
 * Holds the SDK's remotely delivered settings in one private SharedPreferences file, exposed as
 * typed section objects that all wrap the same preferences. applyResponse parses a server response
 * once and hands the full key map to every section in turn. The companion keeps one process-wide
 * instance, created lazily.
 */
package com.lorveria.metadata.cache

import android.content.Context
import android.content.SharedPreferences
import com.lorveria.metadata.cache.params.LimitConfig
import com.lorveria.metadata.cache.params.SdkConfig
import com.lorveria.metadata.cache.sections.BeaconConfig
import com.lorveria.metadata.cache.sections.ChannelPrefs
import com.lorveria.metadata.cache.sections.ConsentConfig
import com.lorveria.metadata.cache.sections.DebugPrefs
import com.lorveria.metadata.cache.sections.DepartmentCallbackConfig
import com.lorveria.metadata.cache.sections.DevicePrefs
import com.lorveria.metadata.cache.sections.ErrorPrefs
import com.lorveria.metadata.cache.sections.FilterConfig
import com.lorveria.metadata.cache.sections.LocationPrefs
import com.lorveria.metadata.cache.sections.LogsConfig
import com.lorveria.metadata.cache.sections.PlacePrefs
import com.lorveria.metadata.cache.sections.SptLocationConfig
import com.lorveria.metadata.cache.sections.VisitPrefs
import org.json.JSONObject

class RemoteParameters(context: Context) {

    /**
     * The context is used only here to open the preferences file and is not kept as a field.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "sptRemoteParameters", Context.MODE_PRIVATE
    )

    val general = DevicePrefs(preferences)
    val banner = ConsentConfig(preferences)
    val tracking: SdkConfig = LogsConfig(preferences)
    val sdk: LimitConfig = LocationPrefs(preferences)
    val location = VisitPrefs(preferences)
    val cache = FilterConfig(preferences)
    val network = PlacePrefs(preferences)
    val sensors = DepartmentCallbackConfig(preferences)
    val geofence = ChannelPrefs(preferences)
    val push = SptLocationConfig(preferences)
    val adSettings = BeaconConfig(preferences)
    val consent = ErrorPrefs(preferences)
    val privacy = DebugPrefs(preferences)

    fun applyResponse(jsonResponse: JSONObject) {
        // A null parse result (an empty response or empty config) applies nothing, so previously
        // stored values remain.
        ConfigMapParser.parseConfig(jsonResponse)?.let { config ->
            general.applyConfig(config)
            banner.applyConfig(config)
            tracking.applyConfig(config)
            sdk.applyConfig(config)
            location.applyConfig(config)
            cache.applyConfig(config)
            network.applyConfig(config)
            sensors.applyConfig(config)
            geofence.applyConfig(config)
            push.applyConfig(config)
            adSettings.applyConfig(config)
            consent.applyConfig(config)
            privacy.applyConfig(config)
        }
    }

    companion object {
        /**
         * Volatile makes a published instance visible to other threads for the unlocked first
         * check in getInstance.
         */
        @Volatile
        private var instance: RemoteParameters? = null

        private fun createInstance(context: Context): RemoteParameters {
            return RemoteParameters(context)
        }

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * both creating an instance. Only the first caller's context is ever used.
         */
        fun getInstance(context: Context): RemoteParameters =
            instance ?: synchronized(this) {
                instance ?: createInstance(context).also { instance = it }
            }

    }
}
