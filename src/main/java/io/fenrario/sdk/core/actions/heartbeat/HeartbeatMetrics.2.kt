/*
 * Samples whether the app is in the foreground, whether Bluetooth is enabled, and whether location
 * and Bluetooth permissions are granted, writing each result into a shared ProcessorState. Each
 * metric is throttled by a record kept in MetricsStateStore. Each update function passes a 60
 * default period and the state's timestamp to updateHeartbeat. updateHeartbeat runs the lambda
 * only once the configured period has elapsed, then saves a fresh record. The caller gets back the
 * same ProcessorState instance.
 */
package io.fenrario.sdk.core.actions.heartbeat

import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SdkConfigStore
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.storage.MetricsStateStore

object HeartbeatMetrics {

    private fun updateAppInForeground(
        state: ProcessorState,
        context: FenrarioContext,
        stateStore: MetricsStateStore
    ): ProcessorState {
        updateHeartbeat(
            SdkMetricType.AppInForeground,
            60, state.timestamp, context.sdkConfig, stateStore
        ) {
            // The flag is assigned only inside the lambda, so while the period has not elapsed the
            // field keeps whatever the caller's state already held.
            state.appInForeground = context.appInForeground
            logger().debug("AppInForeground: ${state.appInForeground}")
            // Returning the stored value unchanged means the record's value never differs, so its
            // change time is carried over rather than reset.
            it
        }
        return state
    }

    private fun updateBleEnabled(
        state: ProcessorState,
        context: FenrarioContext,
        stateStore: MetricsStateStore
    ): ProcessorState {
        updateHeartbeat(
            SdkMetricType.BleEnabled,
            60, state.timestamp, context.sdkConfig, stateStore
        ) {
            val enabled = context.bluetoothEnabled
            state.bleEnabled = enabled
            logger().debug("Bluetooth Interface Enabled: ${state.bleEnabled}")
            it
        }
        return state
    }

    private fun updateLocPermissionGranted(
        state: ProcessorState,
        context: FenrarioContext,
        stateStore: MetricsStateStore
    ): ProcessorState {
        updateHeartbeat(
            SdkMetricType.LocPermissionGranted,
            60, state.timestamp, context.sdkConfig, stateStore
        ) {
            // The permission check runs only when this metric's period has elapsed, not on every
            // call.
            val granted = context.checkLocationPermissions()
            state.locPermissionGranted = granted
            logger().debug("Location Permission Granted: ${state.locPermissionGranted}")
            it
        }
        return state
    }

    private fun updateBlePermissionGranted(
        state: ProcessorState,
        context: FenrarioContext,
        stateStore: MetricsStateStore
    ): ProcessorState {
        updateHeartbeat(
            SdkMetricType.BlePermissionGranted,
            60, state.timestamp, context.sdkConfig, stateStore
        ) {
            val granted = context.checkBluetoothPermissions()
            state.blePermissionGranted = granted
            logger().debug("Bluetooth Permission Granted: ${state.blePermissionGranted}")
            it
        }
        return state
    }

    // Refreshes the stored metric once its configured period has passed since the last update.
    private fun updateHeartbeat(
        type: SdkMetricType,
        defaultPeriod: Int,
        changeLimit: Long,
        configStore: SdkConfigStore,
        stateStore: MetricsStateStore,
        update: (Long) -> Long
    ) {
        // The period comes from a key built from the metric's desc. The default is passed as a
        // float and truncated back by toLong.
        val period = configStore
            .getConfigOption("heartbeat.${type.desc}-period-sec", defaultPeriod.toFloat())
            .toLong()
        // A missing record is created and saved with value 0 and a zero in the slot later saves
        // fill with the timestamp. This makes the first elapsed time equal to the whole timestamp,
        // so the update normally runs right away.
        val state = (stateStore.metricStateDao().getState(type.id) ?: stateStore.metricStateDao()
            .newState(type.id, 0, 0, changeLimit)
            .apply { stateStore.metricStateDao().saveState(this) })
        // The comparison is strict. With a period of 60 and a last update at 100, a timestamp of
        // 160 skips the update and 161 runs it.
        if ((changeLimit - state.lastUpdate) > period) {
            val value = update(state.value)
            // Both branches stamp the update time with changeLimit. Only a changed value also
            // moves the change time forward.
            stateStore.metricStateDao().saveState(
                if (value != state.value) {
                    stateStore.metricStateDao().newState(state.id, value, changeLimit, changeLimit)
                } else {
                    stateStore.metricStateDao().newState(state.id, value, changeLimit, state.lastChange)
                }
            )
        }
    }
}
