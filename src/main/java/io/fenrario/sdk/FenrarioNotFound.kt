/*
 * Stands in for IFenrario when nothing real is available. It reports not started and not scanning,
 * start, stop, config and clear do nothing, and the queries return an empty string, an empty list
 * or zero.
 */
package io.fenrario.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class FenrarioNotFound : IFenrario {
    override val h3: H3
        get() = FenrarioH3NotFound()
    override val isStarted: Boolean = false
    override val isScanning: Boolean = false
    override val version: String = ""
    /**
     * Each read returns a new flow that nothing emits into, so collectors receive no events.
     */
    override val events: SharedFlow<FenrarioEvent>
        get() = MutableSharedFlow()
    override val heartbeats: List<FenrarioHeartbeatRecord>?
        get() = emptyList()

    override fun start(host: String, vararg hosts: String) = Unit
    override fun stop() = Unit
    override fun config(id: FenrarioResourceId) = Unit
    override fun <T> config(key: String, value: T) = Unit
    override fun showConfig(): String = ""
    override fun getMetric(type: SdkMetricType): Long = 0
    override fun clear() = Unit
}
