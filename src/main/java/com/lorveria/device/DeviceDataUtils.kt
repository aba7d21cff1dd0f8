/*
 * Builds the JSON payload of device, consent, location and app parameters, and provides the checks
 * used to decide whether it needs sending again. hasPriorityChange compares a fresh payload
 * against an earlier one, but only over a fixed list of high-priority keys. The two isOlderThan
 * families compare a timestamp with intervals taken from remote parameters. Extra IDs are merged
 * field by field and serialized here under their own JSON key names.
 */
package com.lorveria.device

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.text.TextUtils
import com.lorveria.consents.ConsentsManager
import com.lorveria.geo.GeoDataManager
import com.lorveria.helper.DateFormatHelper
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.iab.ConsentStateHolder
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.permissions.LocPermUtils
import com.lorveria.toolbox.SPTExtraIds
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DeviceDataUtils {

    // priorities factor lists
    private val LIST_HIGH_PRIORITIES_FACTORS: List<String> = listOf(
        "appVersion",
        "adTracking",
        "dataConsent",
        "mediaConsent",
        "sptConsent",
        "idfa",
        "isCMP",
        "locationStatus",
        "managerMode",
        "preferredLanguage",
        "sdkVersion",
        "systemVersion",
        "locationAuthorized"
    )

    @JvmStatic
    fun buildDeviceParams(
        context: Context,
        consentStorageAPI: ConsentStateHolder,
        deviceData: DeviceData,
        geoDataManager: GeoDataManager,
        isAdTracking: Boolean,
        consentUpdateDate: Long,
        nbLaunchesSinceLastConsentRequest: Int
    ): JSONObject {

        val locPermUtils = LocPermUtils()
        // An empty value means no suffix; a stored value such as "x" makes the version "2.5.30-x".
        val sdkType = SharedPrefHelper.getString("sptSdkType", context).orEmpty()

        // Android's JSONObject.put with a null value removes the key, so a null gaid or a null
        // location or visit list leaves "idfa", "nbLocations" or "nbVisits" out of the payload.
        return JSONObject().apply {
            put("os", "Android")
            put("sptConsent", ConsentsManager.hasPurposeOneConsent(context))
            put("idfa", deviceData.gaid)
            put("idfv", deviceData.uuidV)
            put("adTracking", isAdTracking)

            put("locationAuthorized", locPermUtils.hasLocationAccessFor(context))
            put("locationAccuracyAuthorization", locPermUtils.getAccuracyLabel(context))
            put("locationStatus", locPermUtils.getLocationStatus(context))

            put("bluetoothActivated", isBluetoothEnabled())

            put("deviceModel", DeviceInfoProvider.getInstance(context).getDeviceModel())
            put("systemVersion", DeviceInfoProvider.getInstance(context).getSystemVersion())
            put(
                "sdkVersion",
                if (sdkType.isEmpty()) "2.5.30"
                else "2.5.30-" + sdkType
            )

            put("appVersion", DeviceInfoProvider.getInstance(context).getAppVersion(context))

            put("preferredLanguage", Locale.getDefault().toString())
            put("batteryLevel", DeviceInfoProvider.getBatteryLevel(context))

            put("nbLocations", geoDataManager.getLocations()?.size)
            put("nbVisits", geoDataManager.getVisits()?.size)

            put("managerMode", ProximitySettings.getLocationRequestMode(context))

            put("mediaConsent", ConsentsManager.computeAdsConsent(context))

            put("dataConsent", ConsentsManager.isSinglespotConsent(context))
            put("isCMP", ProximitySettings.isCmpEnabled(context))
            put("cmpMode", ProximitySettings.getCmpMode(context))
            put("extraIds", deviceData.getExtraIdsJson())

            // consentUpdateDate is read as epoch milliseconds, so 0 is formatted as the epoch date
            // rather than being left out.
            put("sptConsentUpdateDate", DateFormatHelper.dateFormat.format(Date(consentUpdateDate)))
            put("iabConsentString", consentStorageAPI.getIabConsentString(context))

            // Carries the same value as "adTracking", but only "adTracking" is in the
            // high-priority list checked by hasPriorityChange.
            put("tracking", isAdTracking)
            put("nbLaunchesSinceBeginning", DeviceInfoProvider.getInstance(context).getLaunchCount())
            put("nbLaunchesSinceLastConsentRequest", nbLaunchesSinceLastConsentRequest)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun extraIdsToJson(extraIds: SPTExtraIds?): JSONObject {
        // Returns an empty object rather than null, so the "extraIds" key is always present in the
        // device payload.
        if (extraIds == null) return JSONObject()

        return JSONObject().apply {
            // Only non-null fields are written, and the JSON keys differ from the field names.
            extraIds.email?.let { put("EXTRA_IDS_EMAIL", it) }
            extraIds.emailHash?.let { put("hashEmail", it) }
            extraIds.phone?.let { put("EXTRA_IDS_PHONE", it) }
            extraIds.id5UniversalID?.let { put("id5Uid", it) }
        }
    }

    @JvmStatic
    fun mergeExtraIds(savedIds: SPTExtraIds, newIds: SPTExtraIds): SPTExtraIds {
        // Mutates and returns savedIds; a null field in newIds keeps the saved value, so merging
        // cannot clear a field. Example: saved email a and phone p, new email b and phone null,
        // gives email b and phone p.
        newIds.email?.let { savedIds.email = it }
        newIds.emailHash?.let { savedIds.emailHash = it }
        newIds.phone?.let { savedIds.phone = it }
        newIds.id5UniversalID?.let { savedIds.id5UniversalID = it }
        return savedIds
    }

    @JvmStatic
    fun hasPriorityChange(params: JSONObject, sentParams: JSONObject): Boolean {
        for (key in LIST_HIGH_PRIORITIES_FACTORS) {
            // A key missing from either object is skipped, so a key that is new or was dropped
            // because its value was null never counts as a change.
            if (!params.has(key) || !sentParams.has(key)) continue

            // getString turns non-string values into text, so booleans compare as "true" or
            // "false" and numbers compare as their string form.
            val valParams = params.getString(key)
            val valSentParamsValues = sentParams.getString(key)

            // Numeric comparison is used only when the new value is all digits. For example, "12"
            // against "12.0" compares equal as floats, but "1.5" is not digits-only, so "1.5"
            // against "1.50" compares as text and differs. An empty string passes isDigitsOnly,
            // fails toFloatOrNull and falls back to a string compare.
            val isSame = if (TextUtils.isDigitsOnly(valParams) && valParams.toFloatOrNull() != null && valSentParamsValues.toFloatOrNull() != null) {
                valParams.toFloat() == valSentParamsValues.toFloat()
            } else {
                valParams == valSentParamsValues
            }

            if (!isSame) {
                LogManager.logInternal("DeviceDataUtils", "*** High Priority Parameter Changed: ", LogManager.Level.DEBUG)
                LogManager.logInternal("DeviceDataUtils", "$key ($valSentParamsValues -> $valParams)", LogManager.Level.DEBUG)
                // Stops at the first differing key, so only that key is logged.
                return true
            }
        }

        LogManager.logInternal("DeviceDataUtils", " - no priority element changed", LogManager.Level.DEBUG)
        return false
    }

    @JvmStatic
    fun isOlderThanDefaultHours(context: Context, checkTime: Long) =
        isOlderThanHours(context, checkTime)

    @JvmStatic
    fun isOlderThanHours(
        context: Context,
        checkTime: Long,
        currTime: Long = Date().time,
        timeToCheck: Long = RemoteParameters.getInstance(context).general.requestTimeInterval.toLong()
    ): Boolean {
        // The interval is in hours and the test is strict. With a 24-hour interval, a checkTime
        // exactly 24 hours ago gives false and one 25 hours ago gives true; a checkTime of 0
        // counts as older for any ordinary current time.
        return currTime - checkTime > TimeUnit.HOURS.toMillis(timeToCheck)
    }

    @JvmStatic
    fun isOlderThanDefaultHoursAlt(context: Context, checkTime: Long) =
        isOlderThanHoursAlt(context, checkTime)

    /**
     * Same check as isOlderThanHours, but its default interval is lastPostAttemptInterval instead
     * of requestTimeInterval.
     */
    @JvmStatic
    fun isOlderThanHoursAlt(
        context: Context,
        checkTime: Long,
        currTime: Long = Date().time,
        timeToCheck: Long = RemoteParameters.getInstance(context).general.lastPostAttemptInterval.toLong()
    ): Boolean {
        return currTime - checkTime > TimeUnit.HOURS.toMillis(timeToCheck)
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, which is reported as disabled.
     */
    @JvmStatic
    fun isBluetoothEnabled(): Boolean =
        if (BluetoothAdapter.getDefaultAdapter() == null) false
        else BluetoothAdapter.getDefaultAdapter().isEnabled

    fun getSptId(context: Context): String? =
        SharedPrefHelper.getString("SPT_ID", context)
}
