/*
 * Attaches an IP address to a GeoLocation before handing it to a LocationCallback.
 * requestIpAddress checks the interval and hourly limits in RequestThrottle, records the request,
 * and lets fetchIpForConfig choose a source. On Wi-Fi, the cached IP is reused while the BSSID
 * matches the stored one; otherwise IpAddressApi is queried. The cell path queries the API and
 * clears the stored BSSID. All state shared between calls lives in IpAddressStore.
 */
package com.lorveria.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.helper.LogManager
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.metadata.cache.params.SdkConfig

/**
 * Fetches the device's IP address based on network type and SDK configuration.
 *
 * Routes to the appropriate IP source (Wi-Fi or IP API) based on SPT configuration flags.
 * Wi-Fi networks use BSSID tracking to avoid redundant lookups; otherwise the IP API
 * is queried directly.
 *
 * Respects rate limiting to prevent excessive network requests.
 *
 * Delivers the [GeoLocation] enriched with the IP address to the callback, or the original
 * location unchanged if the throttle limit has been reached.
 */
internal object IpAddressProvider {

    @JvmStatic
    fun requestIpAddress(context: Context, loc: GeoLocation, callback: LocationCallback) {
        val config = RemoteParameters.getInstance(context).tracking

        // A throttled call returns the location untouched, so it keeps whatever ip value it
        // already had.
        if (isRequestThrottled(context, config)) {
            callback.onLocation(loc)
            return
        }

        // The request is recorded before the fetch starts, so a lookup that later fails still
        // counts toward the interval and the hourly limit.
        RequestThrottle.recordRequest(context, config)
        fetchIpForConfig(context, config) { ipAddress ->
            loc.ip = ipAddress ?: ""
            LogManager.verbose("NetworkInfo", "ipAddressed fetched: $ipAddress")
            callback.onLocation(loc)
        }
    }

    private fun isRequestThrottled(context: Context, config: SdkConfig): Boolean {
        return RequestThrottle.isWithinInterval(context, config.getPepitoIntervalSeconds()) ||
                RequestThrottle.shouldThrottle(context, config.getPepitoRequestsPerHour())
    }

    private fun fetchIpForConfig(context: Context, config: SdkConfig, callback: IpCallback) {
        when {
            // Wi-Fi lookup takes priority only while connected to Wi-Fi; otherwise cell lookup is
            // tried. Example: with Wi-Fi and cell lookup both enabled on mobile data, the first
            // branch fails and fetchAndClearIp runs.
            config.isIpWifiActive() && isWifiConnected(context) -> fetchIpIfBssidChanged(context, callback)
            config.isIpCellActive() -> fetchAndClearIp(context, callback)
            else -> callback.onIpAddress(null)
        }
    }

    private fun fetchAndClearIp(context: Context, callback: IpCallback) {
        fetchIpFromApi(context, callback)
        // Resetting the stored BSSID makes the next Wi-Fi request miss isSameBssid and query the
        // API. This happens right after enqueueing, not after the response arrives.
        IpAddressStore.saveBssid(context, null)
    }

    private fun fetchIpFromApi(context: Context, callback: IpCallback) {
        val ipAddressApi = IpAddressApi(context)
        ipAddressApi.fetchIpAddress(callback)
    }

    private fun fetchIpIfBssidChanged(context: Context, callback: IpCallback) {
        // If the current BSSID can't be read, the method falls back to the API path and clears the
        // stored BSSID.
        val currentBssid = getCurrentBssid(context) ?: return fetchAndClearIp(context, callback)
        when {
            // On the same access point, the cached Wi-Fi IP is returned without a request; it is
            // an empty string if none has been cached yet.
            isSameBssid(context, currentBssid) -> callback.onIpAddress(IpAddressStore.getWifiIp(context))
            else -> {
                // The BSSID is stored before the fetch completes, so later calls on this access
                // point reuse the cached Wi-Fi IP whether or not this fetch succeeds.
                IpAddressStore.saveBssid(context, currentBssid)
                fetchIpFromApi(context, callback)
            }
        }
    }

    private fun isSameBssid(context: Context, currentBssid: String): Boolean {
        return currentBssid == IpAddressStore.getBssid(context)
    }

    private fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 23 on, the transport of the active network is checked; older releases use the
        // deprecated per-type NetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            @Suppress("DEPRECATION")
            networkInfo?.isConnected ?: false
        }
    }

    private fun getCurrentBssid(context: Context): String? {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // bssid can be null when the device is not associated with an access point, which sends
        // fetchIpIfBssidChanged down the API path.
        return wifiManager.connectionInfo.bssid
    }

    fun interface LocationCallback {
        fun onLocation(location: GeoLocation)
    }

    /**
     * Declared as fun interfaces so that callers can pass Kotlin lambdas, as requestIpAddress does
     * when it calls fetchIpForConfig.
     */
    fun interface IpCallback {
        fun onIpAddress(ip: String?)
    }
}
