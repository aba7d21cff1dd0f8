package com.lorveria.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorveria.consents.ConsentsManager
import com.lorveria.geo.GeoDataManager
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.toolbox.SPTExtraIds
import org.json.JSONObject
import java.util.UUID

/**
 * Stand-in for the location SDK's device manager (not in the bundled sources). It holds the
 * device's identifiers (DeviceData), its stored state (SPTDeviceState) and the activation flag,
 * builds the device payload with DeviceDataUtils and decides when it is due. The vendor id is an
 * install-wide UUID kept in the SDK's preferences; this host has no advertising-id provider, so the
 * advertising id is the all-zero id Android gives when ad tracking is off.
 */
class DeviceActivation(context: Context, listener: DeviceStateListener) {

    fun interface ActivationListener {
        fun onTrigger()
    }

    fun interface DeviceStateListener {
        fun onTrigger()
    }

    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    val deviceState = SPTDeviceState(context)

    @JvmField
    val deviceInfo = DeviceData(sptid = DeviceDataUtils.getSptId(context), extraIds = ExtraIdsStorage.loadExtraIds(context))

    /** The CMP part of the last device response; null until the server has answered. */
    @JvmField
    var cmpInfo: JSONObject? = null

    private var device: JSONObject? = null

    init {
        deviceInfo.uuidV = SharedPrefHelper.getString(IDFV, context).ifEmpty {
            UUID.randomUUID().toString().also { SharedPrefHelper.saveString(IDFV, it, context) }
        }
        // Reported like a fetch, once the caller holds this instance.
        handler.post { listener.onTrigger() }
    }

    fun getGaid(): String? = deviceInfo.gaid

    fun getIdfv(): String = deviceInfo.uuidV

    /** The identifier the SDK's server knows this install by. */
    fun getBeaconUuids(): String = deviceInfo.uuidV

    fun getDevice(): JSONObject? = device

    fun getDeviceId(): String? = deviceInfo.sptid

    fun isSdkEnabled(): Boolean = deviceState.isSdkEnabled

    fun fetchGaid(context: Context, listener: ActivationListener) {
        handler.post {
            deviceInfo.gaid = NO_ADVERTISING_ID
            deviceState.isAdTrackingEnabled = false
            listener.onTrigger()
        }
    }

    fun buildDeviceData(context: Context, consents: ConsentsManager, geoData: GeoDataManager, consentTime: Long?, launches: Int): JSONObject =
        DeviceDataUtils.buildDeviceParams(context, consents.consentStore, deviceInfo, geoData,
            deviceState.isAdTrackingEnabled, consentTime ?: 0L, launches)

    /** Due when a high-priority value changed or the last post is old, and no recent attempt failed. */
    fun isPayloadValid(context: Context, payload: JSONObject): Boolean {
        val sent = deviceState.sentParamsValues
        val changed = sent.length() == 0 || DeviceDataUtils.hasPriorityChange(payload, sent) ||
                DeviceDataUtils.isOlderThanDefaultHours(context, deviceState.lastPostDeviceTime)
        return changed && DeviceDataUtils.isOlderThanDefaultHoursAlt(context, deviceState.lastPostDeviceAttemptTime)
    }

    fun savePayload(context: Context, payload: JSONObject) {
        deviceState.sentParamsValues = payload
        deviceState.lastPostDeviceTime = System.currentTimeMillis()
    }

    fun setLastFailureTime(time: Long) {
        deviceState.lastPostDeviceAttemptTime = time
    }

    /** Reads the server's id for this device, the SDK switch and the CMP part of the response. */
    fun updateFromResponse(context: Context, response: JSONObject) {
        device = response
        cmpInfo = response.optJSONObject("cmp") ?: JSONObject()
        response.optString("id").takeIf { it.isNotEmpty() }?.let {
            deviceInfo.sptid = it
            SharedPrefHelper.saveString("SPT_ID", it, context)
        }
        deviceState.isSdkEnabled = response.optBoolean("enabled", deviceState.isSdkEnabled)
    }

    fun setExtraIds(context: Context, extraIds: SPTExtraIds) {
        val merged = DeviceDataUtils.mergeExtraIds(ExtraIdsStorage.loadExtraIds(context), extraIds)
        ExtraIdsStorage.saveExtraIds(context, merged)
        deviceInfo.extraIds = merged
    }

    companion object {
        private const val IDFV = "SPT_IDFV"
        private const val ACTIVATED = "SPT_isActivated"
        private const val NO_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"

        @JvmStatic
        fun isSdkEnabled(context: Context): Boolean = SPTDeviceState(context).isSdkEnabled

        /** The host app's activate / deactivate switch; on until the app turns it off. */
        @JvmStatic
        fun isActive(context: Context): Boolean = SharedPrefHelper.getBoolean(context, ACTIVATED, true)

        @JvmStatic
        fun setActive(active: Boolean, context: Context) = SharedPrefHelper.saveBoolean(context, ACTIVATED, active)

        @JvmStatic
        fun isActivated(context: Context): Boolean = isActive(context)

        @JvmStatic
        fun setActivated(active: Boolean, context: Context) = setActive(active, context)
    }
}
