/*
 * Defines the heartbeat metrics, each through a private add function that registers one
 * SdkMetricType with registerMetric, passing an interval value, the builder's timestamp, the SDK
 * config and the Sizer. The registered callback receives a Long, writes one field onto the shared
 * HeartbeatBuilder, logs it and returns a Long back to registerMetric. Callbacks for OS name,
 * hardware, config id and location hand the received value back unchanged, while the bundle
 * receive count and HTTP-in callbacks return 0L instead. Every add function returns the builder it
 * was given, and two readers pull settings from the SDK config with fallbacks.
 */
package io.fenrario.sdk.core.actions.heartbeat

import com.uber.h3core.H3Core
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.core.Resolver
import io.fenrario.sdk.core.location.LocationDefaults
import io.fenrario.sdk.metrics.MetricValues
import io.fenrario.sdk.system.Sizer
import java.net.URI

/**
 * Registers the periodic heartbeat metrics and fills them into the heartbeat builder.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
object HeartbeatMetrics {

    private var table: ByteArray? = null
    const val DEFAULT_FLAGS = 0
    private var seed = 0L

    private fun addOsName(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        registerMetric(SdkMetricType.OsName, 60, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            resolve.setOsName(context.osVersion)
            logger().debug("OS Name: ${resolve.getOsName()}")
            value
        }
        return resolve
    }

    private fun addBundleRxCount(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        // The callback stores value.toInt(), which keeps only the low 32 bits of the Long, then
        // returns 0L rather than the received value, unlike the OS name callback.
        registerMetric(SdkMetricType.DtnRxCount, 3600, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            resolve.setBundleRxCount(value.toInt())
            logger().debug("BundleRxCount: ${resolve.getBundleRxCount()}")
            0L
        }
        return resolve
    }

    /**
     * Reads the heartbeat history setting
     */
    private fun heartbeatHistory(resolve: Resolver): Long {
        // The setting is read as a Float with default 100 and truncated by toLong, so a configured
        // 12.9 yields 12.
        return resolve.context().sdkConfig.getExtra(
            "core.heartbeat.history",
            100f
        ).toLong()
    }

    /**
     * Scan sink URI from the config, or the default one if the configured value is malformed
     */
    private fun scanSinkUri(resolve: Resolver): URI {
        // URI.create throws IllegalArgumentException on a malformed string; the catch returns the
        // same address used as the config default, so a bad setting and a missing one give the
        // same URI.
        return try {
            val value =
                resolve.context().sdkConfig.getExtra(
                    "heartbeat.eid.scan-sink",
                    "dtn://sdk.example/heartbeat"
                )
            URI.create(value)
        } catch (e: IllegalArgumentException) {
            URI.create("dtn://sdk.example/heartbeat")
        }
    }

    private fun addHardware(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        registerMetric(SdkMetricType.Hardware, 86400, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            resolve.setHardware(context.hardware)
            logger().debug("Hardware: ${resolve.getHardware()}")
            value
        }
        return resolve
    }

    private fun addConfigVersion(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        registerMetric(SdkMetricType.ConfigVersion, 60, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            resolve.setConfigId(context.sdkConfig.getExtra("config-id", "default"))
            logger().debug("Remote Config Id: ${resolve.getConfigId()}")
            value
        }
        return resolve
    }

    private fun addLocation(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        registerMetric(SdkMetricType.Location, 3600, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            // falls back to the default location when no current location is available
            val location = fenrarioSystem.locationComponent().locationSource()?.currentLocation()
                ?: LocationDefaults.fallbackLocation()
            // Resolution is stored as a Float with default 7; toLong and then toInt drop any
            // fraction, so a configured 7.8 gives resolution 7.
            val resolution = context.sdkConfig.getExtra("heartbeat.resolution-h3", 7f).toLong()
            // A new H3Core is created on every run of this callback, not shared across calls.
            val core = H3Core.newSystemInstance()
            val address = core.geoToH3Address(location.latitude, location.longitude, resolution.toInt())
            resolve.setLocationH3(address)
            logger().debug("Location H3: ${resolve.getLocationH3()}")
            value
        }
        return resolve
    }

    private fun addHttpIn(
        resolve: HeartbeatBuilder,
        context: FenrarioContext,
        fenrarioSystem: Sizer
    ): HeartbeatBuilder {
        registerMetric(SdkMetricType.HTTPIn, 3600, resolve.timestamp(), context.sdkConfig, fenrarioSystem) { value ->
            resolve.setHttpIn(MetricValues.fromLong(value))
            logger().debug("HttpIn: ${resolve.getHttpIn()}")
            0L
        }
        return resolve
    }
}
