/*
 * Decides whether a background location permission dialog should be shown for the first time,
 * retried or not shown, and records the counters and timestamps that decision reads. Every check
 * reads a LocDialogStorage, which defaults to LocDialogPreferences and is taken as a parameter so
 * that another store can be supplied. determineDialogType first requires Android 10 or later with
 * background access missing, then rules out the pending on-demand case. It then picks RETRY if the
 * dialog was shown before or FIRST_TIME otherwise, each gated by launch and day thresholds.
 * applyRemoteConfig sets those thresholds, while the record functions and saveDisplayState update
 * the counters.
 */
package com.lorveria.locdialog

import android.content.Context
import android.os.Build
import com.lorveria.device.DeviceInfoProvider
import com.lorveria.device.DeviceState
import com.lorveria.device.ProximitySettings
import com.lorveria.helper.LogManager
import com.lorveria.permissions.LocPermUtils
import com.lorveria.permissions.LocPermissionManager
import com.lorveria.toolbox.SPTLocDialog
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal object LocDialogManager2 {

    private const val TAG = "LocDialogManager"

    fun recordLaunch(
        context: Context,
        store: LocDialogStorage = LocDialogPreferences
    ) {
        // isBelowMinLaunches compares this count with the configured minimum.
        store.saveLaunchesSinceForeground(context, store.getLaunchSinceForeground(context) + 1)
    }

    fun recordInitialDisplay(
        context: Context,
        store: LocDialogStorage = LocDialogPreferences
    ) {
        // This timestamp is the starting point of isWithinRetryDays, so the first-time dialog
        // waits the configured minimum days from this call.
        store.saveForegroundGrantTime(context, System.currentTimeMillis())
        store.saveNbTimesDisplayed(context, store.getNbTimesDisplayed(context) + 1)
    }

    fun recordRetry(
        context: Context,
        store: LocDialogStorage = LocDialogPreferences
    ) {
        // hasExceededRetries compares this count with the configured maximum.
        store.saveNbRetry(context, store.getNbRetry(context) + 1)
    }

    fun isBackgroundEligible(context: Context): Boolean {
        // Only on API 29 (Android 10) and later
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                isBackgroundNotGranted(context) &&
                isForegroundGranted(context)
    }

    // Core dialog decision logic
    fun determineDialogType(
        context: Context,
        state: DeviceState = DeviceInfoProvider.shared(context),
        store: LocDialogStorage = LocDialogPreferences,
        isGranted: Boolean = isBackgroundEligible(context)
    ): LocDialogManager.LocDialogState {
        // Guard: not eligible or permission pending
        if (!isGranted) return LocDialogManager.LocDialogState.NONE
        // When on-demand location requests are enabled, no dialog is offered unless
        // LocPermissionManager.getOnDemandBgFlag returns true.
        if (isPermissionPending(context)) return LocDialogManager.LocDialogState.NONE

        // A nonzero last display time, set by saveDisplayState, marks the dialog as shown, so only
        // one of the two paths below can apply.
        val hasShown = hasBeenShown(context, store)

        if (hasShown && isRetryEligible(context, state, store)) {
            return LocDialogManager.LocDialogState.RETRY
        }
        if (!hasShown && isFirstTimeEligible(context, store)) {
            return LocDialogManager.LocDialogState.FIRST_TIME
        }

        return LocDialogManager.LocDialogState.NONE
    }

    fun isFirstTimeEligible(
        context: Context,
        store: LocDialogStorage
    ): Boolean {
        if (isBelowMinLaunches(context, store)) return false
        if (isWithinRetryDays(context, store)) return false
        LogManager.debug(TAG, "SDK allowed to display first time locDialog")
        return true
    }

    fun isRetryEligible(
        context: Context,
        state: DeviceState,
        store: LocDialogStorage,
        timeSinceDisplay: Long = System.currentTimeMillis() - store.getLastDisplayTime(context)
    ): Boolean {
        // A retry requires the stored need-retry flag; without it no threshold is checked.
        if (!store.getNeedRetry(context)) {
            LogManager.debug(TAG, "No need to retry")
            return false
        }
        if (hasExceededRetries(context, store)) return false
        if (isBelowLaunchThreshold(context, state, store)) return false
        // Example: with retry_min_days 7, a display 6 days 23 hours ago truncates to 6 days, so
        // the retry is still too soon.
        if (isRetryTooSoon(context, store, timeSinceDisplay)) return false
        LogManager.debug(TAG, "SDK allowed to display retry locDialog")
        return true
    }

    // Remote config application
    fun applyRemoteConfig(
        context: Context,
        json: JSONObject,
        store: LocDialogStorage = LocDialogPreferences
    ) {
        if (!json.has("location_request")) return

        // A non-object value makes this cast throw ClassCastException, and getInt throws
        // JSONException for non-numeric values; absent keys keep their stored values.
        val remote = json.get("location_request") as JSONObject

        if (remote.has("ios_promote_min_days"))
            store.saveMinDays(context, remote.getInt("ios_promote_min_days"))
        if (remote.has("ios_promote_min_launches"))
            store.saveMinLaunches(context, remote.getInt("ios_promote_min_launches"))
        if (remote.has("number_max_retry"))
            store.saveMaxRetry(context, remote.getInt("number_max_retry"))
        if (remote.has("retry_min_days"))
            store.saveRetryMinDays(context, remote.getInt("retry_min_days"))
        if (remote.has("retry_min_launches"))
            store.saveRetryMinLaunches(context, remote.getInt("retry_min_launches"))
    }

    fun saveDisplayState(
        context: Context,
        isAccepted: Boolean,
        store: LocDialogStorage = LocDialogPreferences
    ) {
        // Setting this time moves later calls of determineDialogType onto the retry path and
        // restarts the retry day count.
        store.saveLastDisplayTime(context, System.currentTimeMillis())
        store.saveDialogAccepted(context, isAccepted)
    }

    fun createDialogState(dialog: SPTLocDialog?): LocDialogConfig {
        return if (dialog != null) {
            // A null dialog falls back to the constructor that takes true.
            LocDialogConfig(dialog)
        } else {
            LocDialogConfig(true)
        }
    }

    // Private helper methods
    private fun isBackgroundNotGranted(context: Context): Boolean {
        val granted = !LocPermUtils().hasLocationAccess(context)
        LogManager.debug(TAG, "Background Not Granted: $granted")
        return granted
    }

    private fun isForegroundGranted(context: Context): Boolean {
        val permissionUtils = LocPermUtils()
        val shouldAsk = permissionUtils.shouldAskBackground(context)
        LogManager.debug(TAG, "Foreground already granted: $shouldAsk")
        return shouldAsk
    }

    private fun isPermissionPending(context: Context): Boolean {
        // Pending means on-demand requests are enabled while the on-demand background flag is
        // still false.
        return ProximitySettings.isOnDemandLocationRequest(context) &&
                !LocPermissionManager.getOnDemandBgFlag(context)
    }

    private fun hasBeenShown(context: Context, prefs: LocDialogStorage): Boolean {
        return prefs.getLastDisplayTime(context) != 0L
    }

    fun isBelowMinLaunches(context: Context, prefs: LocDialogStorage = LocDialogPreferences): Boolean {
        val required = prefs.getMinLaunches(context)
        val actual = prefs.getLaunchSinceForeground(context)

        // Example: with a minimum of 3 and 2 launches recorded the dialog is blocked; the third
        // launch lets it pass.
        if (actual < required) {
            LogManager.debug(TAG, "Can't display: $actual/$required launches")
            return true
        }
        return false
    }

    private fun isWithinRetryDays(
        context: Context,
        prefs: LocDialogStorage,
        foregroundTime: Long = prefs.getForegroundGrantTime(context)
    ): Boolean {
        val minDays = prefs.getMinDays(context)
        val elapsedMs = System.currentTimeMillis() - foregroundTime
        // toDays truncates, so 47 hours counts as 1 day, and a minimum of 2 still blocks.
        val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsedMs)

        if (elapsedDays < minDays) {
            LogManager.debug(TAG, "Can't display: $elapsedDays/$minDays days")
            return true
        }
        return false
    }

    fun hasExceededRetries(context: Context, prefs: LocDialogStorage = LocDialogPreferences): Boolean {
        val current = prefs.getNbRetry(context)
        val max = prefs.getMaxRetry(context)

        // With a maximum of 2, retries are allowed after 0 or 1 retries and blocked after the
        // second; a maximum of 0 blocks all retries.
        if (current >= max) {
            LogManager.debug(TAG, "Retried too many times")
            return true
        }
        return false
    }

    private fun isBelowLaunchThreshold(
        context: Context,
        deviceInfo: DeviceState,
        prefs: LocDialogStorage
    ): Boolean {
        val required = prefs.getRetryMinLaunches(context)
        // The retry count comes from DeviceState, while the first-time check uses the stored
        // launches since the foreground grant.
        val actual = deviceInfo.getLaunchCount()

        if (actual < required) {
            LogManager.debug(TAG, "Can't retry: $actual/$required launches")
            return true
        }
        return false
    }

    private fun isRetryTooSoon(
        context: Context,
        prefs: LocDialogStorage,
        timeSinceDisplay: Long
    ): Boolean {
        val requiredDays = prefs.getRetryMinDays(context)
        val actualDays = TimeUnit.MILLISECONDS.toDays(timeSinceDisplay)

        if (actualDays < requiredDays) {
            LogManager.debug(TAG, "Can't retry: $actualDays/$requiredDays days")
            return true
        }
        return false
    }
}
