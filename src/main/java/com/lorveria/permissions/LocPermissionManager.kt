package com.lorveria.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.lorveria.LorveRia
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.permissions.model.AuthState
import com.lorveria.permissions.model.LocPermServerConfig
import org.json.JSONObject

/**
 * Central entry point for all location permission decisions in the SDK. Orchestrates timing, sequence, and flow logic
 * for requesting location permissions (foreground and background), based on server-driven configuration and
 * Android version behavior.
 *
 * This class delegates:
 * - **AuthState** for remembering asked state, launch count, and status.
 * - **LocPermUtils** for system permission calls and low-level checks.
 * - **LocPermServerConfig** for server-driven ask type and first/retry timing.
 */
class LocPermissionManager(
    context: Context,
    private val mUtils: LocPermUtils = LocPermUtils(),
    private val mConfig: LocPermServerConfig = LocPermServerConfig.load(context),
    private val mPermState: AuthState = AuthState.load(context),
    mContext: Context = context.applicationContext,
) {

    /**
     * Delegates to the primary constructor, so config and auth state are loaded from the given
     * context.
     */
    constructor(context: Context) : this(context, LocPermUtils())

    companion object {
        fun getOnDemandBgFlag(context: Context): Boolean {
            return SharedPrefHelper.getBoolean(context, ON_DEMAND_SERVER_BG_KEY)
        }

        private const val TAG = "LocPermissionManager"
        private const val ON_DEMAND_SERVER_BG_KEY = "onDemandServerBasedBg"
    }

    /**
     * Holds the application context by default, so the manager does not keep a reference to an
     * Activity.
     */
    private val context: Context = mContext

    // Permission requests
    // -----------------------------------------------------------------------

    /**
     * Requests only the foreground (FINE_LOCATION) permission.
     *
     * @param activity The current foreground activity used to trigger the permission request.
     * @return `true` if the permission was requested; `false` if the device's SDK version is below API 23 or at
     *   least API 29.
     */
    fun requestForegroundIfNeeded(activity: Activity?): Boolean {
        // Runtime prompts do not exist below API 23. From API 29 on, foreground requests go
        // through requestGpsConsent, so this path reports false there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return false
        val permType = LocPermType.FOREGROUND
        mUtils.requestPermissions(activity, permType.getVariantPermission())
        updateLocPermStatus(context, permType)
        return true
    }

    fun requestForegroundOnly(activity: Activity?): Boolean {
        // Below API 23 location is granted at install, so this reports true without prompting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        mUtils.requestPermissions(activity, LocPermType.FOREGROUND.getVariantPermission())
        return true
    }

    /**
     * Requests the foreground location permission if it has not already been granted, then sets the on-demand
     * background flag and updates the stored permission state.
     *
     * @param activity The current foreground activity context used to trigger the system prompt.
     */
    fun requestForegroundLocation(activity: Activity?) {
        try {
            if (activity == null) return
            val perm = LocPermType.FOREGROUND

            // If fine location is already granted, nothing is requested and neither the flag nor
            // the stored state changes.
            if (mUtils.hasFineLocation(activity)) return

            mUtils.requestPermissions(activity, perm.getVariantPermission())
            // The flag and stored state are written as soon as the prompt is issued, whatever the
            // user answers.
            setOnDemandBgFlag(activity)
            updateLocPermStatus(activity, perm)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests background location access.
     *
     * ⚙️ Permissions requested:
     * - Always: [Manifest.permission.ACCESS_BACKGROUND_LOCATION]
     * - On Android 10: also [Manifest.permission.ACCESS_FINE_LOCATION]
     *
     * @param activity The current foreground activity context used to trigger the system prompt.
     * @return always true.
     */
    fun requestBackgroundLocation(activity: Activity?): Boolean {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // API 29 allows background and fine in one prompt; from API 30 the system requires
        // background to be asked on its own.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        mUtils.requestPermissions(activity, permissions.toTypedArray())
        return true
    }

    /**
     * Central decision-maker for location permissions. Decides whether a permission prompt should be shown, which type
     * should be requested, and whether permission state should be updated.
     *
     * @param activity Foreground activity
     * @param isOnDemand Whether this is triggered manually (e.g. by `onDemandProximity()`)
     * @param isRequestSkipped: Whether permission request should be skipped based on config or runtime state
     *
     * @param perm Resolved permission type to ask for (foreground or background)
     * @param canRequestLocPerm Whether the request should proceed based on timing and permission flow
     *
     * @return true if a permission request was made
     */
    fun requestGpsConsent(
        activity: Activity?,
        isOnDemand: Boolean,
        isRequestSkipped: Boolean = mUtils.isRequestSkipped(context, isOnDemand, mConfig),
        perm: LocPermType = mUtils.getLocPermType(context, mConfig.askMode),
        canRequestLocPerm: Boolean = canRequestLocPerm(context, perm)
    ): Boolean {
        // The defaults are evaluated in order, so passing perm explicitly also changes the default
        // for canRequestLocPerm.
        if (activity == null) return false

        logLocationPermState(isRequestSkipped, perm, canRequestLocPerm)

        // Combinations not matched below make no request and return false. These include NONE,
        // BOTH, and BACKGROUND outside API 29.
        if (!isRequestSkipped && canRequestLocPerm) {
            when {
                // Android < 11: ask for foreground access
                perm == LocPermType.FOREGROUND && Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    mUtils.requestPermissions(activity, perm.getVariantPermission())
                    updateLocPermStatus(context, perm)
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        // This makes later on-demand requests proceed, because isRequestSkipped
                        // skips them while this flag is false.
                        setOnDemandBgFlag(context, true)
                    }
                    return true
                }

                // Android 10 (Q): ask for background access separately
                perm == LocPermType.BACKGROUND && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    requestBackgroundLocation(activity)
                    updateLocPermStatus(context, perm)
                    return true
                }

                // Android >= 11: only foreground should be asked initially
                perm == LocPermType.FOREGROUND && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    // On API 31+ this requests FINE and COARSE together; on API 30 it requests
                    // FINE only.
                    requestForegroundOnly(activity)
                    updateLocPermStatus(context, perm)
                    return true
                }
            }
        }
        return false
    }

    // Public entry point to request location permission using SDK logic.
    fun requestLocPermission(activity: Activity?, isOnDemand: Boolean): Boolean {
        return requestGpsConsent(activity, isOnDemand)
    }

    // Public shortcut to request location permission directly.
    fun requestLocPermissionNoDialog(activity: Activity?): Boolean {
        return handleLocRequest(activity)
    }

    // Handles actual permission request via dialog or fallback.
    fun handleLocRequest(activity: Activity?, isOtherPositionsEnabled: Boolean = true): Boolean {
        // API 29 always goes straight to the system background prompt, whatever
        // isOtherPositionsEnabled is.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestBackgroundLocation(activity)
        } else if (isOtherPositionsEnabled) {
            // Returns true once the dialog is shown, before the user has chosen anything.
            LorveRia.locDialog.displayLocDialog(activity)
            true
        } else {
            requestBackgroundLocation(activity)
        }
    }

    fun incrementLaunchCount(context: Context) {
        // Only increments the stored launch count; flags and lastAskTime are left as they are.
        mPermState.incrementLaunchCount(context)
    }

    // Returns the server configuration's enabled flag.
    fun isEnabledByConfig(): Boolean = mConfig.parsed

    /**
       * Applies the "location_request" section of the server configuration.
       */
    fun applyServerConfig(context: Context, json: JSONObject) {
        // A missing section is parsed as an empty object, so parseJson still runs. getJSONObject
        // throws JSONException if the value is not an object.
        val locServerConfig = if (json.has("location_request")) {
            json.getJSONObject("location_request") ?: return
        } else {
            JSONObject()
        }
        mConfig.parseJson(context, locServerConfig)
    }

    /**
       * Saves the authorization status in the permission state.
       */
    fun updateLocationStatus(
        context: Context,
        newStatus: LocationStatus = mUtils.getLocationStatus(context)
    ) {
        mPermState.saveStatus(context, newStatus)
    }

    /**
     * Stores the on-demand background flag.
     *
     * @param context The context used to store the flag.
     * @param enabled `true` to enable background access for OnDemand requests; `false` to disable.
     */
    private fun setOnDemandBgFlag(context: Context, enabled: Boolean = true) {
        SharedPrefHelper.saveBoolean(context, ON_DEMAND_SERVER_BG_KEY, enabled)
    }

    // Determines whether we can request foreground/background based on state and conditions.
    private fun canRequestLocPerm(
        context: Context,
        askType: LocPermType,
        permUtils: LocPermUtils = mUtils
    ): Boolean {
        // Check if timing rules are satisfied (first request vs retry based on server config)
        val timingSatisfied = isTimingAllowed(askType.isBackground())

        if (!timingSatisfied) {
            LogManager.debug(
                TAG,
                "Couldn't ask for loc permission, timing not matching",
            )
            return false
        }

        // Below API 29 background access comes with foreground, so timing is the only gate. From
        // API 29 a background ask needs fine location already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogManager.debug(TAG, "Server Ask Type: ${mConfig.askMode}")
            LogManager.debug(TAG, "While in Use: ${permUtils.hasFineLocation(context)}")
            return if (askType.isBackground()) {
                val minRequireFBlocation = permUtils.hasFineLocation(context)
                minRequireFBlocation
            } else {
                true
            }
        }
        return true
    }

    // Checks if current time and history allow first or retry request based on config.
    private fun isTimingAllowed(isAskBackgroundPerm: Boolean): Boolean {
        // For background asks, declined acts as the asked-before marker, because
        // updateLocPermStatus sets it after any BACKGROUND or BOTH request.
        val askedBefore = if (isAskBackgroundPerm) mPermState.declined else mPermState.askedBefore
        val isAskMinMet = if (askedBefore) {
            mUtils.isRetryAllowed(isAskBackgroundPerm, mPermState, mConfig)
        } else {
            mUtils.isFirstRequestAllowed(isAskBackgroundPerm, mPermState, mConfig)
        }
        return isAskMinMet
    }

    // Logs current flow state for debugging.
    private fun logLocationPermState(
        checkIsFirstRequest: Boolean,
        askType: LocPermType,
        checkCanRequestLocation: Boolean
    ) {
        LogManager.debug(
            TAG,
            " *************** Request Gps Consent ***************",
        )
        LogManager.debug(
            TAG,
            "WrongS: $checkIsFirstRequest, perm: $askType, shouldRGPS: $checkCanRequestLocation",
        )
    }

    // Builds the list of permissions to request for the given permission type.
    private fun LocPermType.getVariantPermission(): Array<String> {
        val permissions = mutableListOf<String>()
        if (isForeground()) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            // Example: FOREGROUND gives [FINE] on API 30 and [FINE, COARSE] on API 31+.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        } else {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Example: BOTH on API 29 gives [FINE, BACKGROUND]. BACKGROUND on API 29 gives [COARSE,
        // BACKGROUND]; on API 30+ it gives [COARSE] only.
        if (isBackground()) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.Q && sdkInt < Build.VERSION_CODES.R) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        return permissions.toTypedArray()
    }

    // Updates permState flags and timestamps after a permission request.
    private fun updateLocPermStatus(context: Context, perm: LocPermType) {
        LogManager.debug(TAG, "update LocPermStatus")
        // NONE returns here, before launchCount or lastAskTime is reset.
        when (perm) {
            LocPermType.FOREGROUND -> {
                mPermState.askedBefore = true
            }

            LocPermType.BACKGROUND -> {
                mPermState.declined = true
            }

            LocPermType.BOTH -> {
                mPermState.askedBefore = true
                mPermState.declined = true
            }

            else -> return
        }
        // Resetting the count and stamping the time restarts the retry window, so the next ask
        // needs fresh launches and elapsed days.
        mPermState.launchCount = 0
        mPermState.lastAskTime = System.currentTimeMillis()
        mPermState.save(context)
    }

    fun hasStatusChanged(
        context: Context?,
        currentStatus: LocationStatus = mUtils.getLocationStatus(context),
        sentStatus: LocationStatus = mPermState.status
    ): Boolean = currentStatus != sentStatus

    fun hasStatusChangedNow(context: Context?): Boolean = hasStatusChanged(context)

    fun refreshLocationStatus(context: Context) = updateLocationStatus(context)

    @Keep
    enum class LocationStatus {
        ALWAYS_DENIED, NOT_DETERMINED, DENIED, ALWAYS, WHEN_IN_USE
    }

    @Keep
    enum class LocPermType {
        FOREGROUND, BACKGROUND, NONE, BOTH;

        /**
         * BOTH counts as background and foreground alike, so it passes both checks.
         */
        fun isBackground(): Boolean = this in arrayOf(BACKGROUND, BOTH)
        fun isForeground(): Boolean = this in arrayOf(FOREGROUND, BOTH)
    }
}
