/*
 * Runs one heartbeat pass when the "heartbeat.enable" setting is on, which it is by default. With
 * "heartbeat.background-mode" off, it sends a heartbeat straight away in the caller's scope. With
 * it on, it asks the heartbeat manager for permission and, if the manager is not yet monitoring,
 * initializes it and launches a coroutine whose monitor callback sends each heartbeat. A private
 * helper records a CellEnabled metric by reading a state through a reflectively resolved method
 * and comparing it with a static field.
 */
package io.fenrario.sdk.core.actions.heartbeat

import com.guard.runtime.loader.ClassTable
import e7.b_2
import e7.c_2
import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.core.SdkCore
import io.fenrario.sdk.metrics.MetricReporter
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeartbeatActions {
    companion object {

        const val DEFAULT_VALUE = 0
        private var stateSeed: Long = 0L
        private val logger: b_2 = c_2.d(HeartbeatActions::class.java)
        private var flowCounter: Int = 0
        private var flowParity: Int = 0

        /**
         * Returns the same metrics object. The callback passed to recordMetric sets cellEnabled,
         * then hands its input value back unchanged.
         */
        private fun recordCellEnabled(
            metrics: MetricsRecord,
            context: FenrarioContext,
            dataSource: Any,
            reporter: MetricReporter
        ): MetricsRecord =
        metrics.also {
            recordMetric(
                SdkMetricType.CellEnabled,
                60,
                it.timestamp,
                context.sdkConfig,
                reporter
            ) { value ->
                // The state getter lives on a class loaded at runtime; it is resolved once and cached by key.
                val state = try {
                    val cache = ClassTable.methodCache
                    // The looked-up method is stored under a fixed key, so only the first call
                    // pays for loadClass and getMethod.
                    var stateGetter: Any? = cache[802847137]
                    if (stateGetter == null) {
                        stateGetter = (ClassTable.loadClass(2938, 26, 46768.toChar()) as Class<*>)
                            .getMethod("readObject")
                        cache[802847137] = stateGetter
                    }
                    (stateGetter as Method).invoke(dataSource)
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown exceptions, so the cause is rethrown to surface
                    // the real error; without a cause the caught throwable itself is rethrown.
                    throw e.cause ?: e
                }
                val enabledState = (ClassTable.loadClass(2964, 31, 0.toChar()) as Class<*>)
                    .getField("writeObject").get(null)
                // This is an identity check, so an equal but distinct instance still gives false.
                metrics.cellEnabled = state === enabledState
                logger.debug("Cellular Interface Enabled: ${metrics.cellEnabled}")
                value
            }
        }

        @JvmStatic
        fun performHeartbeatPass(
            core: SdkCore,
            scope: CoroutineScope
        ): Any? {
            // The flag's value is logged on every pass, even when heartbeats are disabled.
            core.context.fenrarioLogger.log(
                core.context,
                "HEARTBEAT ENABLED: ${
                    core.context.sdkConfig.getBoolean(
                        "heartbeat.enable", true
                    )
                }",
                LogLevel.PRODUCTION
            )

            if (core.context.sdkConfig.getBoolean("heartbeat.enable", true)) {
                logger.debug("Fenrario Heartbeat performing a pass")
                if (core.context.sdkConfig.getBoolean(
                        "heartbeat.background-mode",
                        false
                    )
                ) {
                    logger.debug("Fenrario Heartbeat requesting manager")
                    // A refused request ends the pass with nothing launched.
                    if (!core.context.heartbeatManager.request(core.context)) {
                        logger.debug("Fenrario Heartbeat manager failed permissions not granted")
                    } else if (!core.context.heartbeatManager.isMonitoring(core.context)) {
                        // Initialization and launch happen only when not already monitoring, so
                        // repeated passes do not start a second monitor loop.
                        core.context.heartbeatManager.initialize(core.context)
                        val job = scope.launch {
                            // Heartbeats sent from the callback run in the launched coroutine's
                            // scope, so cancelling that job also cancels them.
                            val heartbeatScope = this
                            core.context.heartbeatManager.monitor(core.context) {
                                sendHeartbeat(core, heartbeatScope)
                            }
                        }
                        if (job === COROUTINE_SUSPENDED) {
                            return job
                        }
                    } else {
                        logger.debug("Fenrario Heartbeat manager is already monitoring")
                    }
                } else {
                    logger.debug("Fenrario Heartbeat FROM Default sending heartbeat to backend")
                    // With background mode off, each pass sends exactly one heartbeat.
                    sendHeartbeat(core, scope)
                }
            }
            return Unit
        }
    }
}
