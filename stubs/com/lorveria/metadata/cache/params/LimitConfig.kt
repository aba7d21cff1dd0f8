package com.lorveria.metadata.cache.params

/** Stand-in for the location SDK's location limits contract (not in the bundled sources), held by LocationPrefs. */
interface LimitConfig {
    var updateInterval: Int
    var timeThresholdSec: Int
    var minSpeedKmh: Int
    var arrayBufferSize: Int
    fun applyConfig(config: Map<String, Any>)
}
