package io.fenrario.sdk.core.actions.metrics

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import e7.b
import e7.c
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.core.location.Locations
import io.fenrario.sdk.sink.MetricsSink
import java.lang.reflect.Method

object MetricActions {

    @JvmStatic
    val logger: b = c.writeObject(MetricActions::class)
    private var stepParity: Int = 0

    private var encodedBytes: ByteArray? = null
    const val DEFAULT_VALUE: Int = 0
    private var storedValue: Long = 0L
    private var stepCounter: Int = 0

    private fun collectGeoHash(action: ActionState, context: FenrarioContext, sink: MetricsSink): ActionState {
        scheduleMetric(SdkMetricType.GeoHash,
            3600,
            action.previousState,
            context.sdkConfig,
            sink,
            {
                    // falls back to the default location when no location is known
                    val location = sink.deviceState.lastLocationUpdate?.location ?: Locations.defaultLocation()
                    // Geohash at 12 characters of precision; with no known location this encodes
                    // the default location instead.
                    action.geoHash = w2.c.c(location.latitude, location.longitude, 12).d()
                    logger.debug("Location: ${action.geoHash}")
                    // The block passes its input state through unchanged; its only effect is the
                    // field written on action.
                    return@scheduleMetric it
                })
        // The same action instance is returned; any field set by the block lands on it.
        return action
    }

    private fun collectSdkVersion(action: ActionState, context: FenrarioContext, sink: MetricsSink): ActionState {
        scheduleMetric(SdkMetricType.SdkVersion,
            60,
            action.previousState,
            context.sdkConfig,
            sink,
            {
                action.sdkVersion = context.gitSHA
                logger.debug("SDK version: ${action.sdkVersion}")
                return@scheduleMetric it
            })
        return action
    }

    private fun collectChargingStatus(action: ActionState, context: FenrarioContext, sink: MetricsSink): ActionState {
        scheduleMetric(SdkMetricType.BatteryCharging,
            60,
            action.previousState,
            context.sdkConfig,
            sink,
            {
                action.charging = context.chargingStatus
                logger.debug("Charging: ${action.charging}")
                return@scheduleMetric it
            })
        return action
    }

    private fun collectTimeZone(action: ActionState, context: FenrarioContext, sink: MetricsSink): ActionState {
        scheduleMetric(SdkMetricType.TimeZone,
            3600,
            action.previousState,
            context.sdkConfig,
            sink,
            {
                action.timezone = context.timezone
                logger.debug("Timezone: ${action.timezone}")
                return@scheduleMetric it
            })
        return action
    }

    /**
     * telephonyManager is typed Any because it is only used as the receiver of the reflective
     * invoke.
     */
    private fun collectWifiEnabled(action: ActionState, context: FenrarioContext, telephonyManager: Any, sink: MetricsSink): ActionState {
        scheduleMetric(SdkMetricType.WifiEnabled,
            60,
            action.previousState,
            context.sdkConfig,
            sink,
            {
                // the interface state is read through a cached reflective lookup and compared by identity
                val state = try {
                    val methodCache = com.c.c.a.readResolve.getParserForType
                    // The resolved Method is cached under a fixed key so the class and method
                    // lookup runs once; later calls reuse it.
                    var method = methodCache[802847137]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (com.c.c.a.readResolve.writeObject(
                            2938 - KeyEvent.getDeadChar(0, 0),
                            26 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                            (46768 - View.MeasureSpec.getMode(0)).toChar()
                        ) as Class<*>).getMethod("readObject")
                        methodCache[802847137] = method
                    }
                    (method as Method).invoke(telephonyManager)
                } catch (e: Throwable) {
                    // Rethrows the cause so a failure inside the reflected call surfaces as itself
                    // rather than wrapped in InvocationTargetException; other throwables without a
                    // cause propagate unchanged.
                    throw e.cause ?: e
                }
                val complexToFloat = TypedValue.complexToFloat(0)
                // Compared by reference, so wifiEnabled is true only when the returned state is
                // that exact static field object; an equal but distinct instance reads as false.
                val wifiEnabled = state === (com.c.c.a.readResolve.writeObject(
                    2964 - View.MeasureSpec.getMode(0),
                    31 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                ) as Class<*>).getField("valueOf").get(null)
                action.wifiEnabled = wifiEnabled
                logger.debug("Wifi Interface Enabled: ${action.wifiEnabled}")
                return@scheduleMetric it
            })
        return action
    }

}
