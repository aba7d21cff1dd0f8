package com.lorveria.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import com.lorveria.helper.SharedPrefHelper

/** Stand-in for the location SDK's device-state view (not in the bundled sources). */
interface DeviceState {
    fun getLaunchCount(): Int
}

/**
 * Stand-in for the location SDK's device information provider (not in the bundled sources): model,
 * system and app versions, battery level, and the SDK's launch count (one per load, which
 * ProximityManager does at each start).
 */
class DeviceInfoProvider private constructor() : DeviceState {
    private var appVersion: String? = null
    private var launchCount = 0

    fun reset() {
        appVersion = null
        launchCount = 0
    }

    fun load(context: Context) {
        launchCount = SharedPrefHelper.getInt(context, LAUNCH_COUNT) + 1
        SharedPrefHelper.saveInt(context, LAUNCH_COUNT, launchCount)
        getAppVersion(context)
    }

    fun getDeviceModel(): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /** The app's versionName; null when the app declares none. */
    fun getAppVersion(context: Context): String? = appVersion ?: try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.also { appVersion = it }
    } catch (e: Exception) {
        null
    }

    override fun getLaunchCount(): Int = launchCount

    companion object {
        private const val LAUNCH_COUNT = "SPT_LAUNCH_COUNT"
        private val instance = DeviceInfoProvider()

        @JvmStatic
        fun getInstance(context: Context): DeviceInfoProvider = instance

        @JvmStatic
        fun shared(context: Context): DeviceState = getInstance(context)

        /** Percent, or -1 when the battery state is unknown. */
        @JvmStatic
        fun getBatteryLevel(context: Context): Int {
            val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            return if (level < 0 || scale <= 0) -1 else level * 100 / scale
        }
    }
}
