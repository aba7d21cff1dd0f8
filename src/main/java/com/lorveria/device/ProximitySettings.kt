package com.lorveria.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import com.lorveria.LorveRia
import com.lorveria.helper.SharedPrefHelper

/**
 * Settings live in two places: the modes as ints in the default shared preferences, and the API
 * key and secret through SharedPrefHelper.
 */
internal object ProximitySettings {
    /**
     * Sets the CMP mode.
     *
     * @param context CONTEXT
     * @param cmpMode CMP Mode
     */
    @JvmStatic
    fun setCmpMode(context: Context, cmpMode: LorveRia.CmpMode) {
        saveCmpMode(context, cmpMode)
    }

    /**
     * Sets the api secret.
     *
     * @param context CONTEXT
     * @param value api secret
     */
    @JvmStatic
    fun setApiSecret(context: Context, value: String) {
        SharedPrefHelper.saveString("com.lorveria.ApiSecret", value, context)
    }

    /**
     * Gets the location request mode.
     *
     * @param context CONTEXT
     * @return The location request mode
     */
    @JvmStatic
    fun getLocationRequestMode(context: Context?): LorveRia.LocationRequestMode {
        return loadLocationRequestMode(context)
    }

    /**
     * Loads the CMP mode.
     *
     * @param context CONTEXT
     * @return The CMP mode
     */
    private fun loadCmpMode(context: Context): LorveRia.CmpMode {
        // A missing key reads as -1, which maps to unknown, so an unset mode can be told apart
        // from notCmp (stored as 0).
        return intToCmpMode(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("SPT_CMP_MODE_STORAGE_KEY", -1)
        )
    }

    /**
     * Loads the location request mode.
     *
     * @param context CONTEXT
     * @return The location request mode
     */
    private fun loadLocationRequestMode(context: Context?): LorveRia.LocationRequestMode {
        // A missing key (-1) or any unlisted int gives unknown; serverBased is stored as 1,
        // onDemand as 2.
        return locationRequestModeFromInt(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("SPT_LOC_REQUEST_MODE_STORAGE_KEY", -1)
        )
    }

    /**
     * Gets the CMP mode.
     *
     * @param context CONTEXT
     * @return The currently set CMP mode (see enum)
     */
    @JvmStatic
    fun getCmpMode(context: Context): LorveRia.CmpMode {
        return loadCmpMode(context)
    }

    /**
     * Checks if is enabled.
     *
     * @param context CONTEXT
     * @return true, if is cmp enabled
     */
    @JvmStatic
    fun isCmpEnabled(context: Context): Boolean {
        val mode = getCmpMode(context)
        // An unset or unrecognised mode counts as disabled, just like notCmp; only atLaunch and
        // onDemand enable CMP.
        return mode != LorveRia.CmpMode.notCmp && mode != LorveRia.CmpMode.unknown
    }

    /**
     * Returns true only if the location should be requested on demand.
     *
     * @param context CONTEXT
     * @return the on demand location boolean
     */
    @JvmStatic
    fun isOnDemandLocationRequest(context: Context): Boolean {
        // Enum constants are singletons, so identity comparison gives the same result as ==.
        return getLocationRequestMode(context) === LorveRia.LocationRequestMode.onDemand
    }

    /**
     * Gets the API key.
     *
     * @param context CONTEXT
     * @return The API key string
     */
    fun getApiKey(context: Context): String {
        // A value stored at runtime wins; manifest meta-data is read only when nothing is stored
        // or the stored value is empty. Example: after setApiKey(ctx, ""), the next call falls
        // back to the manifest.
        var apiKey = SharedPrefHelper.getString("com.lorveria.ApiKey", context) ?: ""
        if (apiKey == "") {
            apiKey = readMetaData(context, "com.lorveria.ApiKey")
        }

        return apiKey
    }

    /**
     * Reads a string from the application's manifest meta-data.
     *
     * @param context CONTEXT
     * @param key Meta-data key
     * @return The value, or an empty string if it is missing
     */
    private fun readMetaData(context: Context, key: String): String {
        val defaultValue = ""
        return try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the application declares no meta-data; that and a missing key
            // both give "".
            applicationInfo.metaData?.getString(key) ?: defaultValue
        } catch (e: PackageManager.NameNotFoundException) {
            // The app's own package is looked up here; if it is not found, the error is printed
            // and treated like a missing key.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Sets the location request mode.
     *
     * @param context CONTEXT
     * @param locRequestMode Location request mode
     */
    @JvmStatic
    fun setLocationRequestMode(
        context: Context,
        locRequestMode: LorveRia.LocationRequestMode
    ) {
        saveLocationRequestMode(context, locRequestMode)
    }

    /**
     * Sets the api key.
     *
     * @param context CONTEXT
     * @param value api key
     */
    @JvmStatic
    fun setApiKey(context: Context, value: String) {
        SharedPrefHelper.saveString("com.lorveria.ApiKey", value, context)
    }

    /**
     * Gets the API secret.
     *
     * @param context CONTEXT
     * @return The API secret string
     */
    fun getApiSecret(context: Context): String {
        // Same precedence as getApiKey: the stored secret first, then manifest meta-data.
        var apiSecret = SharedPrefHelper.getString("com.lorveria.ApiSecret", context) ?: ""
        if (apiSecret == "") {
            apiSecret = readMetaData(context, "com.lorveria.ApiSecret")
        }
        return apiSecret
    }

    /**
     * Saves the location request mode.
     *
     * @param context CONTEXT
     * @param mode Mode
     */
    @SuppressLint("ApplySharedPref")
    private fun saveLocationRequestMode(
        context: Context,
        mode: LorveRia.LocationRequestMode
    ) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // commit() blocks until the write is done, so a read right after this call sees the new
        // mode; the annotation silences the lint hint toward apply().
        editor.putInt("SPT_LOC_REQUEST_MODE_STORAGE_KEY", locationRequestModeToInt(mode))
            .commit()
    }

    /**
     * Location request mode from integer.
     *
     * @param i Stored integer value
     * @return LocationRequestMode
     */
    private fun locationRequestModeFromInt(i: Int): LorveRia.LocationRequestMode {
        // These codes must match locationRequestModeToInt; renumbering would change the meaning of
        // values already stored on devices.
        when (i) {
            1 -> return LorveRia.LocationRequestMode.serverBased
            2 -> return LorveRia.LocationRequestMode.onDemand
        }
        return LorveRia.LocationRequestMode.unknown
    }

    /**
     * Saves the CMP mode.
     *
     * @param context CONTEXT
     * @param mode Mode
     */
    @SuppressLint("ApplySharedPref")
    private fun saveCmpMode(context: Context, mode: LorveRia.CmpMode) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putInt("SPT_CMP_MODE_STORAGE_KEY", cmpModeToInt(mode)).commit()
    }

    /**
     * CMP mode to int.
     *
     * @param mode Mode
     * @return int
     */
    private fun cmpModeToInt(mode: LorveRia.CmpMode): Int {
        // unknown and any other constant are stored as -1, which loads back as unknown.
        when (mode) {
            LorveRia.CmpMode.notCmp -> return 0
            LorveRia.CmpMode.atLaunch -> return 1
            LorveRia.CmpMode.onDemand -> return 2
            else -> return -1
        }
    }

    /**
     * CMP mode from integer.
     */
    private fun intToCmpMode(i: Int): LorveRia.CmpMode {
        // Inverse of cmpModeToInt; both tables must stay aligned with stored data.
        when (i) {
            0 -> return LorveRia.CmpMode.notCmp
            1 -> return LorveRia.CmpMode.atLaunch
            2 -> return LorveRia.CmpMode.onDemand
        }
        return LorveRia.CmpMode.unknown
    }

    /**
     * Location request mode to int interp.
     *
     * @param mode Mode
     * @return int
     */
    private fun locationRequestModeToInt(mode: LorveRia.LocationRequestMode): Int {
        when (mode) {
            LorveRia.LocationRequestMode.serverBased -> return 1
            LorveRia.LocationRequestMode.onDemand -> return 2
            else -> return -1
        }
    }
}
