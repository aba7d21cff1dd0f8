/*
 * Wraps an Android BluetoothGattService as the SDK's BleService and reads its UUID once, at
 * construction.
 */
package io.fenrario.sdk.android.bluetooth.gatt

import android.bluetooth.BluetoothGattService
import io.fenrario.sdk.ble.BleService

internal class AndroidBleService(private val service: BluetoothGattService) : BleService {
    private val uuid = service.uuid
}
