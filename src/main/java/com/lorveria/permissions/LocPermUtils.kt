/*
 * Answers the location-permission questions of the permission flow: which permission type to ask
 * for, whether to skip a request, whether launch-count and day thresholds from LocPermServerConfig
 * allow a first ask or a retry, and which LocationStatus currently applies. Most answers come from
 * ContextCompat.checkSelfPermission results for fine, coarse and background location, combined by
 * SDK level. Several methods take the SDK level or grant flags as defaulted parameters, so callers
 * and tests can supply them instead of reading the device. The class keeps no state of its own and
 * only reads AuthState and the config.
 */
package com.lorveria.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.lorveria.device.ProximitySettings
import com.lorveria.helper.LogManager
import com.lorveria.permissions.LocPermissionManager.LocationStatus
import com.lorveria.permissions.model.AuthState
import com.lorveria.permissions.model.LocPermServerConfig
import java.util.concurrent.TimeUnit

/**
 * Collection of utility helpers used throughout the location permission flow. Methods provide permission checks,
 * configuration-driven timing logic, and formatting.
 */
class LocPermUtils : PermissionHelper() {

    companion object {
        private const val TAG = "LocationPermsUtils"
    }

    /**
     * Resolves the correct permission type to request, depending on SDK version, server config, and current permission
     * state.
     */
    fun getLocPermType(
            context: Context,
            serverAskType: LocPermServerConfig.ServerAskType,
            fine: Boolean = hasFineLocation(context),
            background: Boolean = hasBackgroundAccess(context)
    ): LocPermissionManager.LocPermType {
        // Branches are chosen by SDK level first. On API 29 only fine and serverAskType decide:
        // fine missing with ALWAYS gives BOTH, fine missing with WHEN_IN_USE_FIRST gives
        // FOREGROUND, and every other case gives BACKGROUND.
        return when {
            // API < 29: Always ask FOREGROUND if FINE_LOCATION is missing
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                if (fine) LocPermissionManager.LocPermType.NONE else LocPermissionManager.LocPermType.FOREGROUND
            }

            // API == 29: Q
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                if (!fine && serverAskType == LocPermServerConfig.ServerAskType.ALWAYS) {
                    LocPermissionManager.LocPermType.BOTH
                } else if (!fine && serverAskType == LocPermServerConfig.ServerAskType.WHEN_IN_USE_FIRST) {
                    LocPermissionManager.LocPermType.FOREGROUND
                } else {
                    LocPermissionManager.LocPermType.BACKGROUND
                }
            }

            // API >= 30: Always separate flow
            else -> {
                // From API 30 foreground comes first and background only afterwards. For example,
                // fine granted and background missing gives BACKGROUND, and both granted gives
                // NONE.
                when {
                    !fine -> LocPermissionManager.LocPermType.FOREGROUND
                    !background -> LocPermissionManager.LocPermType.BACKGROUND
                    else -> LocPermissionManager.LocPermType.NONE
                }
            }
        }
    }

    /**
     * Returns whether the location permission request should be skipped.
     */
    fun isRequestSkipped(
        context: Context,
        isOnDemandRequest: Boolean,
        config: LocPermServerConfig,
        hasLocationConsent: Boolean = hasLocationAccess(context),
        isOnDemandLocationRequest: Boolean = ProximitySettings.isOnDemandLocationRequest(context)
    ): Boolean {
        // The order matters. Held consent always skips. An on-demand location request skips only
        // while the stored on-demand background flag is false. Otherwise a non-on-demand request
        // skips when askIfNoConsent is false. The default consent comes from hasLocationAccess,
        // which on API 29 and above needs both fine and background.
        return if (hasLocationConsent) {
            LogManager.debug(TAG, "Location Always already granted")
            true
        } else if (isOnDemandLocationRequest) {
            !LocPermissionManager.getOnDemandBgFlag(context)
        } else if (!isOnDemandRequest && !config.askIfNoConsent) {
            LogManager.debug(TAG, "Ask no consent false")
            true
        } else {
            false
        }
    }

    /**
     * InlinedApi is suppressed because ACCESS_BACKGROUND_LOCATION is checked only in the branch
     * where sdkInt is at least Q.
     */
    @SuppressLint("InlinedApi")
    fun hasBackgroundAccess(
            context: Context,
            sdkInt: Int = Build.VERSION.SDK_INT
    ): Boolean {
        // On API 23–28 background access is taken to be the same as holding fine location.
        return when {
            sdkInt >= Build.VERSION_CODES.Q -> {
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }
            sdkInt >= Build.VERSION_CODES.M -> hasFineLocation(context)

            else -> ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * A background purpose uses the iosPromote thresholds instead of askMinLaunches and
     * askMinDays.
     */
    fun isFirstRequestAllowed(
            purposeBackground: Boolean,
            locPermState: AuthState,
            config: LocPermServerConfig,
            nowMs: Long = System.currentTimeMillis()
    ): Boolean {
        LogManager.debug(TAG, "checkFirstRequestConditions()")
        val lastAskTime = locPermState.lastAskTime
        val minLaunches = if (purposeBackground) config.iosPromoteMinLaunches else config.askMinLaunches
        val minDays = if (purposeBackground) config.iosPromoteMinDays else config.askMinDays
        return isLaunchAndTimeMet(minLaunches, locPermState.launchCount, minDays, lastAskTime, nowMs)
    }

    /**
     * A null context yields NOT_DETERMINED. Branches run from most to least access, so fine plus
     * background on API 29 and above is ALWAYS before any denial check runs.
     */
    fun getLocationStatus(context: Context?, sdkInt: Int = Build.VERSION.SDK_INT): LocationStatus {
        return context?.let {
            val appContext = it.applicationContext
            when {
                hasLocationAccess(appContext, sdkInt) -> LocationStatus.ALWAYS
                // Reached only when full access is missing, so this means fine without background
                // on API 29 and above.
                shouldAskBackground(appContext) -> LocationStatus.WHEN_IN_USE
                shouldAskPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) -> LocationStatus.DENIED
                isPermissionRequestable(appContext, Manifest.permission.ACCESS_FINE_LOCATION) -> LocationStatus.ALWAYS_DENIED
                else -> LocationStatus.NOT_DETERMINED
            }
        } ?: LocationStatus.NOT_DETERMINED
    }

    /**
     * This mirrors isFirstRequestAllowed but uses the retry thresholds for non-background
     * purposes.
     */
    fun isRetryAllowed(
            purposeBackground: Boolean,
            locPermState: AuthState,
            config: LocPermServerConfig,
            nowMs: Long = System.currentTimeMillis()
    ): Boolean {
        LogManager.debug(TAG, "checkRetryConditions()")
        val lastAskTime = locPermState.lastAskTime
        val minLaunches = if (purposeBackground) config.iosPromoteMinLaunches else config.retryMinLaunches
        val minDays = if (purposeBackground) config.iosPromoteMinDays else config.retryMinDays
        return isLaunchAndTimeMet(minLaunches, locPermState.launchCount, minDays, lastAskTime, nowMs)
    }

    // Checks launch count and elapsed time criteria
    private fun isLaunchAndTimeMet(
            minLaunches: Int,
            launches: Int,
            minDays: Int,
            lastAskTime: Long,
            nowMs: Long
    ): Boolean {
        // Both conditions must hold. Launches compare inclusively, while elapsed time must
        // strictly exceed the threshold. For example, with minDays 3 the threshold is 259,200,000
        // ms, so an ask exactly 72 hours ago still fails.
        val timeElapsed = nowMs - lastAskTime
        val timeElapsedThreshold = TimeUnit.DAYS.toMillis(minDays.toLong())
        val success = (launches >= minLaunches) && (timeElapsed > timeElapsedThreshold)

        // toHours truncates, and the log shows elapsed hours beside the required days.
        val elapsedH = TimeUnit.MILLISECONDS.toHours(timeElapsed)
        LogManager.debug(TAG, "Number launches: $launches/$minLaunches")
        LogManager.debug(TAG, "Elapsed: $elapsedH / $minDays d")

        return success
    }

    fun hasFineLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun hasCoarseLocation(context: Context): Boolean = ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Below API 23 access counts as granted. API 23–28 needs fine only, and API 29 and above needs
     * fine plus background.
     */
    fun hasLocationAccess(context: Context, sdkInt: Int = Build.VERSION.SDK_INT): Boolean =
        when {
            sdkInt >= Build.VERSION_CODES.M -> {
                if (sdkInt < Build.VERSION_CODES.Q) hasFineLocation(context)
                else hasFineLocation(context) && hasBackgroundAccess(context, sdkInt)
            }
            else -> true
        }

    /**
     * The background check here takes the device SDK level rather than the sdkInt argument.
     */
    fun shouldAskBackground(context: Context, sdkInt: Int = Build.VERSION.SDK_INT): Boolean {
        return sdkInt >= Build.VERSION_CODES.Q &&
            hasFineLocation(context) &&
            !hasBackgroundAccess(context)
    }
    /**
     * Only coarse-without-fine gives reducedAccuracy. Every other combination, including neither
     * permission granted, gives fullAccuracy.
     */
    fun getAccuracyLabel(context: Context): String {
        val isApproximate = hasCoarseLocation(context) && !hasFineLocation(context)
        return if (isApproximate) "reducedAccuracy" else "fullAccuracy"
    }

    /**
     * This applies the same SDK-dependent rule as hasLocationAccess.
     */
    fun hasLocationAccessFor(
        context: Context,
        sdkInt: Int = Build.VERSION.SDK_INT
    ): Boolean = when {
        sdkInt >= Build.VERSION_CODES.M -> {
            if (sdkInt < Build.VERSION_CODES.Q) hasFineLocation(context) else hasFineLocation(context) && hasBackgroundAccess(context, sdkInt)
        }
        else -> true
    }

    /**
     * This uses the device SDK level through the default argument.
     */
    fun hasLocationAccessNow(context: Context): Boolean = hasLocationAccess(context)

    fun shouldAskBackgroundNow(context: Context): Boolean = shouldAskBackground(context)
}
