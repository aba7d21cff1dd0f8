/*
 * Chooses a GATT connector by Android API level and holds a BLE connection open for a set time,
 * disconnecting even when the wait is cancelled.
 */
@file:JvmName("GattConnect")

package io.fenrario.sdk.android.bluetooth.connect

import android.os.Build
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.ble.BleConnection
import io.fenrario.sdk.ble.BleConnectionState
import io.fenrario.sdk.util.tryOrNull
import kotlinx.coroutines.delay

fun gattConnector(): GattConnector {
    return if (Build.VERSION.SDK_INT < 23) {
        LegacyGattConnector()
    } else {
        GattConnectorApi23()
    }
}

// Keeps the connection open for the given time and always disconnects afterwards
suspend fun sendFor(context: FenrarioContext, timeMillis: Long, callback: (BleConnection, Int, BleConnectionState) -> Unit): Boolean {
    // When tryOrNull yields null, sendFor returns false at once, with no delay and no disconnect.
    val session = tryOrNull { gattConnector().connect(context, callback) } ?: return false
    try {
        delay(timeMillis)
    } finally {
        session.disconnect()
    }
    return true
}
