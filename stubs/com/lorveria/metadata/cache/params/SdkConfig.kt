package com.lorveria.metadata.cache.params

/** Stand-in for the location SDK's tracking settings contract (not in the bundled sources), held by LogsConfig. */
interface SdkConfig {
    fun getRequestSendTimeInterval(): Int
    fun getRequestAttemptTimeInterval(): Int
    fun getMaxSendThrottle(): Int
    fun isDataTesting(): Boolean
    fun getTraceTimeMax(): Long
    fun isIpCellActive(): Boolean
    fun isIpWifiActive(): Boolean
    fun getPepitoRequestsPerHour(): Int
    fun getPepitoIntervalSeconds(): Int
    fun applyConfig(config: Map<String, Any>)
}
