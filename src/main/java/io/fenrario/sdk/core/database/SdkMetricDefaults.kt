/*
 * Seeds the metrics table with one starting row for each of 32 listed metric types.
 * seedDefaultMetrics asks the metrics DAO whether any row exists, and calls addDefaultMetrics only
 * when none does. The check looks at the whole table, not at each type. A table that already holds
 * even one metric is skipped entirely, so types added to this list later never reach databases
 * that were seeded earlier.
 */
package io.fenrario.sdk.core.database

import io.fenrario.sdk.SdkMetricType

/**
 * Inserts a zeroed entry for every default metric type, unless the metrics DAO reports that
 * entries are already present.
 */
fun SdkDatabase.seedDefaultMetrics() {
    // Returning before any insert means repeat calls on a seeded database write nothing. Later
    // calls are cheap.
    if (metrics().hasAny()) return
    addDefaultMetrics()
}

private fun SdkDatabase.addDefaultMetrics() {
    // Read once so that every seeded row gets the same timestamp. Integer division truncates, so
    // 12_345 ms becomes 12 s.
    val nowSec = System.currentTimeMillis() / 1000L
    // Each row is a separate DAO insert in the order listed. It carries the type's id, two zero
    // values and the shared seconds timestamp.
    metrics().insert(MetricEntity(SdkMetricType.BleScanCount.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.DtnForwardedCount.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.DtnDeliveredCount.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.DtnRxCount.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.DtnTxCount.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BlePermissionGranted.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.LocPermissionGranted.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BleEnabled.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.WifiEnabled.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.CellEnabled.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BatteryCharging.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.AppInForeground.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.Location.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.TimeZone.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.SdkVersion.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.ConfigVersion.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.OsName.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.PhoneModel.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.Release.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.ApiLevel.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.Hardware.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.AppName.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BatteryLevel.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.PhoneStorageAvailable.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.PhoneStorageTotal.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.SdkStorage.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.HTTPIn.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.HTTPOut.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BleScanSuccess.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.BleScanFailed.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.GeoHash.id, 0L, 0L, nowSec))
    metrics().insert(MetricEntity(SdkMetricType.DeveloperMode.id, 0L, 0L, nowSec))
}
