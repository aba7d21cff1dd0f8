/*
 * Reports, before any BLE work starts, whether the device has BLE hardware, whether its adapter is
 * on, and whether the app holds the runtime permissions that scanning, advertising or connecting
 * need. It also normalizes UUID strings. Each permission check branches on API level: from Android
 * 12 (S) it checks the dedicated BLUETOOTH_SCAN, ADVERTISE or CONNECT permission, while older
 * releases need the legacy BLUETOOTH and BLUETOOTH_ADMIN pair. The functions keep no state, so
 * they can be called in any order.
 */
package io.fenrario.sdk.android.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import compat.CompatHelpers

/**
 * Reads the declared system feature, not the adapter state, so this can be true while Bluetooth is
 * switched off.
 */
fun hasBluetoothLe(context: Context): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}

fun hasScanPermissions(context: Context): Boolean {
    // On API 31 and later the scan check still requires fine location as well, but it skips coarse
    // location and the legacy permissions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                CompatHelpers.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    // Below API 31 all four permissions must be granted, and any single denial makes the result
    // false.
    return CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
            CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
            CompatHelpers.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            CompatHelpers.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

fun hasAdvertisePermissions(context: Context): Boolean {
    // Advertising on API 31 and later needs only BLUETOOTH_ADVERTISE, with no location permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
    }

    // Before API 31 advertising needs no location permission, only BLUETOOTH and BLUETOOTH_ADMIN.
    if (CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
            CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
        return false
    }

    return true
}

fun hasConnectPermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    // The legacy connect check needs the same pair as advertising, so on old releases the two
    // functions return the same result.
    if (CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
            CompatHelpers.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
        return true
    }

    return false
}

fun isBluetoothEnabled(): Boolean {
    // Returns false when getDefaultAdapter yields null, which happens on devices without a
    // Bluetooth adapter.
    return BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
}

// Expands a 16- or 32-bit Bluetooth UUID to its full 128-bit form on the Bluetooth base UUID.
fun expandUuid(text: String): String {
    // For example, "180D" (length 4) becomes "0000180D-0000-1000-8000-00805F9B34FB". A
    // 36-character input passes through with no format check, and any other length throws.
    val resolvedText = when (text.length) {
        4 -> "0000" + text + "-0000-1000-8000-00805F9B34FB"
        8 -> text + "-0000-1000-8000-00805F9B34FB"
        36 -> text
        else -> throw IllegalArgumentException("Invalid UUID length")
    }
    // Uppercasing covers the caller's part too, so "180d" and "180D" expand to the same string.
    return resolvedText.uppercase()
}
