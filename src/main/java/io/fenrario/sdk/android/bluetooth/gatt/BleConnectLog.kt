/*
 * Holds one internal value, created once by passing "BleConnect" to c_2.e.
 */
@file:JvmName("BleConnectLog")

package io.fenrario.sdk.android.bluetooth.gatt

import e7.b_2
import e7.c_2

internal val logger: b_2 = c_2.e("BleConnect")
