/*
 * Implements FenrarioBridge on Android as a thin layer that holds no state between calls.
 * whenComplete hands its arguments to scanForDevices, openConnection builds a BleConnection, and
 * packets returns the result of isBluetoothReady. Each openConnection call yields a new connection
 * object.
 */
package io.fenrario.sdk.android.bluetooth

import config.ConnectionConfig
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.android.bluetooth.connection.BleConnection
import io.fenrario.sdk.android.bluetooth.scan.scanForDevices
import io.fenrario.sdk.android.bluetooth.state.isBluetoothReady
import io.fenrario.sdk.bluetooth.AdvertisementData
import io.fenrario.sdk.bluetooth.BleDevice
import io.fenrario.sdk.bluetooth.FenrarioBridge
import io.fenrario.sdk.bluetooth.FenrarioConnection
import io.fenrario.sdk.config.SdkConfig

/**
 * Adapts the platform-neutral FenrarioBridge to Android BLE by passing each call to the Android
 * helpers unchanged.
 */
class FenrarioBleBridge : FenrarioBridge {
    /**
     * The Boolean comes straight from scanForDevices, and the handle and onPacket callback are
     * forwarded as given.
     */
    override suspend fun whenComplete(
        context: FenrarioContext,
        connectionHandle: Long,
        onPacket: (BleDevice, Int, AdvertisementData) -> Unit
    ): Boolean =
        scanForDevices(context, connectionHandle, onPacket)

    override fun openConnection(
        context: FenrarioContext,
        configuration: ConnectionConfig,
        device: BleDevice
    ): FenrarioConnection =
        newConnection(context, configuration, device)

    /**
     * The declared type is Any?, so callers get isBluetoothReady's result without a narrower
     * static type.
     */
    override fun packets(context: FenrarioContext, config: SdkConfig.Ble): Any? =
        isBluetoothReady(context, config)

    companion object {
        // Being private to the companion, this is reached only through openConnection, where the
        // BleConnection is returned as a FenrarioConnection.
        private fun newConnection(
            context: FenrarioContext,
            configuration: ConnectionConfig,
            device: BleDevice
        ): BleConnection =
            BleConnection(context, configuration, device)
    }
}
