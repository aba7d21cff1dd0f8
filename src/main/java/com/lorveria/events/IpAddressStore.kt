/*
 * Persists the IP lookup state through SharedPrefHelper under fixed keys. IpAddressProvider uses
 * the cached Wi-Fi IP and the last BSSID. RequestThrottle uses the last-request time, the hour
 * start and the hourly count. String getters turn a missing value into an empty string. The time
 * setters take no value and write System.currentTimeMillis().
 */
package com.lorveria.events

import android.content.Context
import com.lorveria.helper.SharedPrefHelper

internal object IpAddressStore {

    fun saveWifiIp(context: Context, ip: String) {
        SharedPrefHelper.saveString(
            "wifiIpipAddressStore",
            ip,
            context
        )
    }

    /**
     * Accepts null; IpAddressProvider passes null to forget the access point after a cell or
     * no-BSSID lookup.
     */
    fun saveBssid(context: Context, bssid: String?) {
        SharedPrefHelper.saveString(
            "bssidipAddressStore",
            bssid,
            context
        )
    }

    fun getLastTime(context: Context): Long {
        return SharedPrefHelper.getLong(
            context,
            "lastTimeipAddressStore"
        )
    }

    fun getWifiIp(context: Context): String {
        val wifiIp: String? = SharedPrefHelper.getString(
            "wifiIpipAddressStore",
            context
        )
        return if (wifiIp == null) "" else wifiIp
    }

    /**
     * RequestThrottle.recordRequest treats a stored 0 as meaning no hour window has been started.
     */
    fun getHourStarted(context: Context): Long {
        return SharedPrefHelper.getLong(
            context,
            "hourStartedipAddressStore"
        )
    }

    /**
     * Stamps the current time, which opens a new one-hour window for RequestThrottle.
     */
    fun setHourStarted(context: Context) {
        SharedPrefHelper.saveLong(
            context,
            "hourStartedipAddressStore",
            System.currentTimeMillis()
        )
    }

    /**
     * Gets the bssid.
     *
     * @param context CONTEXT
     * @return The bssid
     */
    fun getBssid(context: Context): String {
        val bssid: String? = SharedPrefHelper.getString(
            "bssidipAddressStore",
            context
        )
        return if (bssid == null) "" else bssid
    }

    fun setLastTime(context: Context) {
        SharedPrefHelper.saveLong(
            context,
            "lastTimeipAddressStore",
            System.currentTimeMillis()
        )
    }

    /**
     * Sets the count this hour.
     *
     * @param context CONTEXT
     * @param count   Count
     */
    fun setCountThisHour(context: Context, count: Long) {
        // RequestThrottle sets this to 1 when it records a request after the hour has expired, and
        // to 0 when shouldThrottle finds the hour expired.
        SharedPrefHelper.saveLong(
            context,
            "countThisHouripAddressStore",
            count
        )
    }

    /**
     * Gets the count this hour.
     *
     * @param context CONTEXT
     * @return The count this hour
     */
    fun getCountThisHour(context: Context): Long {
        return SharedPrefHelper.getLong(
            context,
            "countThisHouripAddressStore"
        )
    }
}
