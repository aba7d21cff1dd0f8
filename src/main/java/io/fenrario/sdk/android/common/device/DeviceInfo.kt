/*
 * Answers device, app and storage queries through stateless static methods, each taking a Context
 * and reading the Android framework directly at call time. Sizes from the file system and the
 * database file all go through formatBytes, so they share one text format. Three methods share one
 * list of traffic numbers kept in the "fenrario-prefs" preferences under
 * "network.current.traffic": saveTraffic writes it, and getCurrentTraffic and
 * getStoredTrafficTotal read it back. Because that list is stored as a string set, its order is
 * not kept and equal values are stored once.
 */
package io.fenrario.sdk.android.common.device

import android.Manifest
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings

import compat.a_2

import io.fenrario.sdk.CommonService
import io.fenrario.sdk.ErrorHandler
import io.fenrario.sdk.Parser
import io.fenrario.sdk.TrafficSource
import io.fenrario.sdk.Writer
import io.fenrario.sdk.android.common.AndroidCommonService
import io.fenrario.sdk.android.common.AndroidErrorHandler
import io.fenrario.sdk.android.common.AndroidParser
import io.fenrario.sdk.android.common.AndroidWriter

import java.io.File
import java.io.StringWriter
import java.util.Calendar

/**
 * Device information and system queries
 * 
 * Provides device specs, permissions, and system state
 */
object DeviceInfo {
    
    @JvmStatic
    fun getCommonInstance(context: Context): CommonService {
        // The context is not used here; the same object is returned on every call, as with the
        // parser, writer and error handler getters below.
        return AndroidCommonService
    }

    
    @JvmStatic
    fun getTimezoneOffsetHours(context: Context): Int {
        // ZONE_OFFSET is the raw zone offset without daylight saving, and integer division
        // truncates toward zero: +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3.
        return Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 3600000
    }

    /**
     * Always true
     */
    @JvmStatic
    fun checkFlag(context: Context): Boolean {
        return true
    }
    
    /**
     * Check if app is in foreground
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // getMyMemoryState fills the passed object with the state of the calling process, so the
        // importance checked next belongs to this app.
        ActivityManager.getMyMemoryState(appProcessInfo)
        // Visible counts as foreground too, so an app partly covered by another window still
        // returns true.
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
    }
    
    /**
     * Check if device has Bluetooth permissions
     */
    @JvmStatic
    fun hasBluetoothPermissions(context: Context): Boolean {
        // From Android S the scan permission replaces the two older Bluetooth permissions, and
        // only fine location is also required; below S all four listed permissions must be
        // granted, and one denial gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (a_2.f(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    a_2.f(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        } else {
            (a_2.f(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    a_2.f(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                    a_2.f(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    a_2.f(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        }
    }

    @JvmStatic
    fun getSdkVersionString(context: Context): String {
        return Build.VERSION.SDK_INT.toString()
    }

    @JvmStatic
    fun getParser(context: Context): Parser {
        return AndroidParser
    }

    /**
     * Get default writer
     */
    @JvmStatic
    fun getDefaultWriter(context: Context): Writer {
        return AndroidWriter
    }

    /**
     * Get error handler
     */
    @JvmStatic
    fun getErrorInstance(context: Context): ErrorHandler {
        return AndroidErrorHandler
    }

    /**
     * Check if battery is charging or full
     */
    @JvmStatic
    fun isBatteryNotFull(context: Context): Boolean {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // intent, or null if there is none.
        val batteryStatus = context.registerReceiver(null, intentFilter)
        // A missing intent or extra becomes -1, which matches neither status, so the method
        // returns false.
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // True for both charging and full, so a device that is plugged in and full also gives
        // true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * Check if app has location permission
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Both location permissions must be granted; fine alone gives false.
        return  a_2.f(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                a_2.f(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Get OS version
     */
    @JvmStatic
    fun getOsVersion(context: Context): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Check if developer settings are enabled
     */
    @JvmStatic
    fun isDevelopmentSettingsEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O the Global key is read, and a missing setting gives the default 0 and so
            // false.
            Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        } else {
            // Before O a missing setting reads as disabled, since the default here is 0, like the
            // 0 used above.
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        }

    }

    /**
     * Read raw resource file
     */
    @JvmStatic
    fun readRawResource(context: Context, resourceId: Int): String {
        return context.resources.openRawResource(resourceId).use { inputStream ->
            StringWriter().use { stringWriter ->
                inputStream.bufferedReader().use { reader ->
                    reader.forEachLine { line ->
                        stringWriter.write(line)
                    }
                }
                // This runs while the writer is still open, and then the writer, reader and stream
                // are all closed by their use blocks.
                stringWriter.toString()
            }
        }
    }

    /**
     * Get device model
     */
    @JvmStatic
    fun getDeviceModel(context: Context): String {
        return Build.MODEL
    }

    /**
     * Get device hardware name
     */
    @JvmStatic
    fun getHardware(context: Context): String {
        return Build.HARDWARE
    }

    /**
     * Get total storage size
     */
    @JvmStatic
    fun getTotalStorage(context: Context): String {
        // totalSpace is the size of the whole partition that holds the files directory, not the
        // size of the files in it.
        val totalStorage = File(context.filesDir.absolutePath.toString()).totalSpace

        // Convert bytes to a readable size
        return formatBytes(totalStorage)
    }

    /**
     * Get database file size
     */
    @JvmStatic
    fun getDatabaseSize(context: Context): String {
        val databaseFile = File(context.getDatabasePath("fenrario-db").absolutePath)
        // A database that has not been created yet is reported as "0 B" instead of failing.
        return if (databaseFile.exists()) {
            val sizeInBytes = databaseFile.length()
            formatBytes(sizeInBytes)
        } else {
            formatBytes(0L)
        }
    }

    /**
     * Check if Bluetooth is supported and enabled
     */
    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val bluetoothAdapter = context.getSystemService(BluetoothManager::class.java).adapter
            // The adapter is null on devices with no Bluetooth hardware, which gives false.
            bluetoothAdapter != null && bluetoothAdapter.isEnabled
        } else {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

        }
    }

    /**
     * Always 0.0
     */
    @JvmStatic
    fun getDefaultDouble(context: Context): Double {
        // Both branches give zero, so the result is 0.0 on every API level.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            0
        } else {
            0.0

        }).toDouble()
    }

    /**
     * Get memory usage information
     */
    @JvmStatic
    fun getUsedMemory(context: Context): Long {
        val runtime = Runtime.getRuntime()
        val totalMemory = runtime.totalMemory()
        val freeMemory = runtime.freeMemory()
        // This is the heap use of this app's runtime, not device RAM: total heap minus its free
        // part.
        val usedMemory = totalMemory - freeMemory

        return usedMemory
    }

    /**
     * Get platform name
     */
    @JvmStatic
    fun getPlatformName(context: Context): String {
        return "Android"

    }

    /**
     * Get app package name
     */
    @JvmStatic
    fun getAppPackage(context: Context): String {
        return context.packageName
    }

    /**
     * Get stored network traffic values
     */
    @JvmStatic
    fun getCurrentTraffic(context: Context): ArrayList<Long> {
        val trafficArray = ArrayList<Long>()

        val sharedPrefs = context.getSharedPreferences("fenrario-prefs", Context.MODE_PRIVATE)
        val traffic = sharedPrefs.getStringSet("network.current.traffic", mutableSetOf<String>())

        if (traffic?.isNotEmpty() == true) {
            val trafficList = traffic.iterator()
            while (trafficList.hasNext()) {
                // Entries that don't parse as a Long are skipped. Entries come in set iteration
                // order, not the order they were saved in.
                val currentTraffic = trafficList.next().toLongOrNull() ?: continue
                trafficArray.add(currentTraffic)
            }
        }

        return trafficArray
    }

    /**
     * Get available free space
     */
    @JvmStatic
    fun getFreeSpace(context: Context): String {
        val freeSpace = File(context.filesDir.absolutePath.toString()).freeSpace
        return formatBytes(freeSpace)
    }

    /**
     * Format bytes to human-readable string
     */
    private fun formatBytes(bytes: Long): String {
        // Negative input, including Long.MIN_VALUE, is shown as "0 B".
        if (bytes == Long.MIN_VALUE || bytes < 0) return "0 B"
        if (bytes < 1024L) return "$bytes B"
        // Each limit sits just below the next unit, so rounding to one decimal never shows 1024.0:
        // 1048524 / 1024 = 1023.949 gives "1023.9 KB", while 1048525 would round to 1024.0 and so
        // falls to the MB branch as "1.0 MB".
        if (bytes <= 1024L * 1024 - 52) return String.format("%.1f KB", bytes.toDouble() / 1024)
        if (bytes <= 1024L * 1024 * 1024 - 52429) return String.format(
            "%.1f MB",
            bytes.toDouble() / (1024 * 1024)
        )

        if (bytes <= 1024L * 1024 * 1024 * 1024 - 53687092) {
            return String.format("%.1f GB", bytes.toDouble() / (1024 * 1024 * 1024))
        }
        if (bytes <= 1024L * 1024 * 1024 * 1024 * 1024 - 54975581389) {
            return String.format("%.1f TB", bytes.toDouble() / (1024L * 1024 * 1024 * 1024))
        }
        if (bytes <= 1024L * 1024 * 1024 * 1024 * 1024 * 1024 - 56294995342132) {
            // Shifting right by 10 first and then dividing by 1024^4 divides by 1024^5 in total,
            // which keeps the divisor in Long range.
            return String.format("%.1f PB", (bytes shr 10).toDouble() / (1024L * 1024 * 1024 * 1024))
        }
        // Shifting by 20 and dividing by 1024^4 divides by 1024^6; Long.MAX_VALUE comes out as
        // "8.0 EB".
        return String.format("%.1f EB", (bytes shr 20).toDouble() / (1024L * 1024 * 1024 * 1024))
    }

    @JvmStatic
    fun getBatteryLevel(context: Context): Int? {
        // Capacity is the remaining charge as a percentage.
        return (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY
        )
    }

    /**
     * Get the sum of stored traffic values
     */
    @JvmStatic
    fun getStoredTrafficTotal(context: Context, list: TrafficSource): Long {
        var storedTraffic = 0L
        val sharedPrefs = context.getSharedPreferences("fenrario-prefs", Context.MODE_PRIVATE)
        val stringSet = sharedPrefs.getStringSet("network.current.traffic",
            mutableSetOf()
        )
        // Values that are not numbers are skipped. Since the stored set holds equal values once,
        // saving [100, 100, 200] makes this return 300.
        stringSet?.map { string -> string.toLongOrNull() }?.forEach { traffic ->
            if (traffic != null) {
                storedTraffic += traffic
            }
        }

        return storedTraffic
    }

    /**
     * Save current traffic information
     */
    @JvmStatic
    fun saveTraffic(context: Context, trafficArray: ArrayList<Long>) {
        val sharedPrefs = context.getSharedPreferences("fenrario-prefs", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        // The values become a string set, so duplicates collapse and their order is lost.
        val trafficSet = mutableSetOf<String>()
        for (traffic in trafficArray) {
            val currentTraffic = traffic.toString()
            trafficSet.add(currentTraffic)
        }

        // The whole stored set is replaced, not merged; apply writes to disk in the background,
        // though later reads in this process already see the new set.
        editor.putStringSet("network.current.traffic", trafficSet)
        editor.apply()
    }

}
