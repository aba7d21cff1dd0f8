package com.lorveria.metadata.cache.params

/** Stand-in for the location SDK's channel refresh contract (not in the bundled sources), held by ChannelPrefs. */
interface RetentionConfig {
    var minDays: Long
    var significantChange: Int
}
