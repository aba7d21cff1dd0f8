/*
 * Ranges beacons in one region per UUID string and forwards each ranging result to a
 * RangingCallback. startRanging builds the region list on its first call only. It then calls
 * configureScanJobs, which applies fixed settings and a layout to the beacon manager and registers
 * this object with it. Ranging results then arrive through didRangeBeaconsInRegion. The regions
 * list is shared by startRanging, stopRanging and unregisterRegions and is never cleared, so later
 * start calls keep the first set of regions.
 */
package com.lorveria.ranging

import android.content.Context
import android.os.Build
import com.lorveria.helper.LogManager
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.ErrorReportManager
import app.viewmodel2.c_2
import app.viewmodel2.f_2
import app.viewmodel2.g_2
import app.viewmodel2.h_2
import app.viewmodel2.k_2
import app.viewmodel2.l_2
import z6.b_2

class RangingScanner(context: Context, private var callback: RangingCallback) : k_2 {

    /**
     * The application context is kept so the scanner does not hold the caller's Context, which may
     * be an Activity.
     */
    private val appContext  : Context                = context.applicationContext
    private val beaconManager : f_2                   = f_2.l(appContext)
    /**
     * Filled once by addRegions and then reused by every start and stop call.
     */
    private val regions     : ArrayList<l_2>    = arrayListOf()

    interface RangingCallback {
        fun onBeaconsRanged(beacons: MutableCollection<c_2>?)
    }

    private fun unregisterRegions() {
        regions.forEach { beaconManager.z(it) }
    }

    fun stopRanging() {
        for (region in regions) {
            beaconManager.D(region)
        }
    }

    fun startRanging(uuidList: ArrayList<String>) {
        // Regions are added only while the list is empty, so a repeated start does not duplicate
        // them but also ignores a new uuidList.
        if (regions.size == 0) {
            addRegions(uuidList)
        }

        configureScanJobs()
        unregisterRegions()
    }

    override fun didRangeBeaconsInRegion(beacons: MutableCollection<c_2>?, region: l_2?) {
        // A null collection is dropped silently; an exception from the callback is stored as an
        // ErrorRecord instead of propagating to the caller.
        beacons?.let {
            try {
                callback.onBeaconsRanged(it)
            } catch (e: Exception) {
                ErrorReportManager(appContext).storeError(appContext, ErrorRecord("Android RangingScanner, $e"))
            }
        }
    }

    /**
     *  Add a region for each proximityModel to the
     *  regions list that will then be managed by the beacon manager
     */
    private fun addRegions(listLanyard: ArrayList<String>) {
        for (proximityModel in listLanyard) {
            val uuid = h_2.b(proximityModel)
            // The region identifier embeds the converted uuid; for example, a value U gives
            // "sptRegionU".
            regions.add(l_2("sptRegion$uuid", uuid, null, null))
            LogManager.verbose("RangingScanner", "Starting to range a new region: $uuid")
        }
    }

    private fun configureScanJobs() {
        // When p() already returns true, the whole configuration is skipped, including registering
        // this object.
        if (beaconManager.p()) {
            return
        }

        val sdkVersion = Build.VERSION.SDK_INT
        var enableScanJobs = true

        // Scheduled scan jobs are only enabled from Android 8 on
        if (sdkVersion < Build.VERSION_CODES.O) {
            enableScanJobs = false
        }
        f_2.w(false)
        b_2.a.f("BeaconManager", "API setEnableScheduledScanJobs $enableScanJobs")
        if (beaconManager.p()) {
            b_2.a.g("BeaconManager", "ScanJob may not be configured because a consumer is " + "already bound.")
            throw IllegalStateException("Method must be called before starting ranging or monitoring")
        } else if (!enableScanJobs && sdkVersion >= Build.VERSION_CODES.O) {
            b_2.a.a("BeaconManager", "Disabling ScanJobs on Android 8+ may disable delivery of beacon " + "callbacks in the background unless a foreground service is active.")
        }

        if (!enableScanJobs) {
            b7.l_2.c().b(beaconManager.a_5)
        }

        // enableScanJobs is false exactly when the device runs below API 26
        // (Build.VERSION_CODES.O).
        beaconManager.o = enableScanJobs
        beaconManager.v(2000L)
        beaconManager.s(20000L)

        beaconManager.j().add(g_2().apply { i("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24") })

        // This object is registered last, after the settings and layout above have been applied.
        beaconManager.a(this)
    }

    companion object
}
