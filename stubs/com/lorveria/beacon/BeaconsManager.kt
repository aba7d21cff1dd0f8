package com.lorveria.beacon

import android.content.Context
import org.json.JSONObject

/**
 * Stand-in for the location SDK's BLE beacon manager (not in the bundled sources). Beacon ranging
 * needs a BLE device and the beacon library (ranging/RangingScanner.kt, left out), which this host
 * has not: starting it ranges nothing, and the beacon ids the server sends have no scanner to use.
 */
object BeaconsManager {
    @JvmStatic
    fun start(context: Context) {}

    @JvmStatic
    fun updateBeaconUuids(context: Context, response: JSONObject) {}
}
