/*
 * Holds one heartbeat snapshot as an implementation of FenrarioHeartbeatRecord: the id is fixed at
 * construction and every other field is a nullable var that starts as null and is filled in later
 * by whoever builds the record. Because only id sits in the primary constructor, the data-class
 * machinery sees only id, so toString is written out by hand to show every field.
 */
package io.fenrario.sdk.core.actions.events

import io.fenrario.sdk.FenrarioHeartbeatRecord

/**
 * The generated equals, hashCode, copy and component1 use only id, so two records with the same id
 * compare equal even when every other field differs, and copy(id = 5) yields a record whose body
 * fields are all null again.
 */
data class FenrarioHeartbeatScanRecord(
    override val id: Long?
) : FenrarioHeartbeatRecord {
    /**
     * Each body field stays null until it is set, so readers must treat null as not recorded
     * rather than as zero or false.
     */
    override var timestamp: Long? = null
    override var timezone: Int? = null
    override var locationH3: String? = null
    override var geoHash: String? = null
    override var isBlePermissionsGranted: Boolean? = null
    override var isLocPermissionsGranted: Boolean? = null
    override var isWifiEnabled: Boolean? = null
    override var isCellEnabled: Boolean? = null
    override var isBluetoothEnabled: Boolean? = null
    override var sdkVersion: String? = null
    override var configVersion: String? = null
    override var os: String? = null
    override var phone: String? = null
    override var release: String? = null
    override var api: String? = null
    override var hardware: String? = null
    override var appName: String? = null
    override var battery: Int? = null
    override var charging: Boolean? = null
    override var appInForeground: Boolean? = null
    override var phoneStorageTotal: String? = null
    override var phoneStorageAvailable: String? = null
    override var sdkStorage: String? = null
    override var httpIn: String? = null
    override var httpOut: String? = null
    override var bundleRxCount: Int? = null
    override var bundleTxCount: Int? = null
    override var bleScanSuccess: Int? = null
    override var bleScanFailed: Int? = null
    override var blePayloadCount: Int? = null
    override var developerMode: Boolean? = null

    /**
     * The generated toString would print only id, so this one lists every field; a field added to
     * the interface must also be appended here to appear in the output.
     */
    override fun toString() = "FenrarioHeartbeatScanRecord(id=$id, " +
            "timestamp=$timestamp, " +
            "timezone=$timezone, " +
            "locationH3=$locationH3, " +
            "geoHash=$geoHash, " +
            "isBlePermissionsGranted=$isBlePermissionsGranted, " +
            "isLocPermissionsGranted=$isLocPermissionsGranted, " +
            "isWifiEnabled=$isWifiEnabled, " +
            "isCellEnabled=$isCellEnabled, " +
            "isBluetoothEnabled=$isBluetoothEnabled, " +
            "sdkVersion=$sdkVersion, " +
            "configVersion=$configVersion, " +
            "os=$os, " +
            "phone=$phone, " +
            "release=$release, " +
            "api=$api, " +
            "hardware=$hardware, " +
            "appName=$appName, " +
            "battery=$battery, " +
            "charging=$charging, " +
            "appInForeground=$appInForeground, " +
            "phoneStorageTotal=$phoneStorageTotal, " +
            "phoneStorageAvailable=$phoneStorageAvailable, " +
            "sdkStorage=$sdkStorage, " +
            "httpIn=$httpIn, " +
            "httpOut=$httpOut, " +
            "bundleRxCount=$bundleRxCount, " +
            "bundleTxCount=$bundleTxCount, " +
            "bleScanSuccess=$bleScanSuccess, " +
            "bleScanFailed=$bleScanFailed, " +
            "blePayloadCount=$blePayloadCount, " +
            "developerMode=$developerMode)"
}
