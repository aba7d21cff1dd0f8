package com.lorveria.service

import android.content.Context

/**
 * Stand-in for the location SDK's proximity service launcher (not in the bundled sources). That
 * service scans BLE beacons (see BeaconsManager), a device this host has not, so no service starts;
 * location tracking itself runs through SptLocationManager.
 */
object ProximityServiceLauncher {
    @JvmStatic
    fun launch(context: Context) {}
}
