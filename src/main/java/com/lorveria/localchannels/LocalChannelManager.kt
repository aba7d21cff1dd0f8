/*
 * Works out which local channels apply to the device's position and delivers them to a registered
 * callback and, when the listener flag is set, as a local broadcast. Both entry points lead into
 * processLocation, which stops unless remote parameters activate channels. It then either
 * refreshes the cached channel list through syncData or goes straight to geocoding. Geocoding
 * through syncLocations yields a department code, which is matched against the cached list before
 * the location is stored as the new reference. The callback field is shared state: only
 * requestChannels sets it, and later location-driven runs reuse it.
 */
package com.lorveria.localchannels

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorveria.SPTLocalChannels
import com.lorveria.events.LocationStore
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.helper.LogManager
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.network.ApiManager
import com.lorveria.network.callback.ApiCallback
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

internal class LocalChannelManager {

    /**
     * Holds the callback from the latest requestChannels call; while it is null, results are only
     * broadcast.
     */
    private var callback: SPTLocalChannels.Callback? = null

    internal fun onLocationChanged(
        context: Context,
        loc: GeoLocation,
        api: ApiManager
    ) {
        // Work runs only when LocalChannelsUtils reports significant movement and the listener
        // flag has been enabled.
        if (LocalChannelsUtils.hasMovedSignificantly(context, loc)) {
            if (LocalChannelPrefs.isListenerSet(context)) {
                processLocation(context, loc, api)
            }
        }
    }

    fun requestChannels(
        context: Context,
        callback: SPTLocalChannels.Callback,
        api: ApiManager
    ) {
        // Each call replaces the earlier callback, so results of requests already in flight go to
        // the newest caller.
        this.callback = callback
        val lastLocation = LocationStore.getLastLocation(context)
        // With no stored last location nothing is requested and the callback is not invoked.
        lastLocation?.let { processLocation(context, it, api) }
    }

    private fun processLocation(
        context: Context,
        location: GeoLocation,
        apiManager: ApiManager
    ) {
        if (!RemoteParameters.getInstance(context).geofence.isChannelActivated) return

        LogManager.debug(TAG, "Starting to process the new location")
        // Expiry depends on the refresh time written by saveChannelsResponse; an expired cache
        // forces a sync first so matching uses the refreshed list.
        if (LocalChannelsUtils.isCacheExpired(context)) {
            refreshChannels(context, location, apiManager)
        } else {
            requestGeocode(context, location, apiManager)
        }
    }

    private fun refreshChannels(context: Context, location: GeoLocation, apiManager: ApiManager) {
        LogManager.debug(TAG, "Refreshing the Channels list")
        apiManager.syncData(context, object : ApiCallback {

            override fun onSuccess(context: Context, jsonResponse: JSONObject?) {
                // A null body ends the chain here: no geocode is requested and the callback is not
                // notified.
                jsonResponse?.let {
                    saveChannelsResponse(context, it)
                    requestGeocode(context, location, apiManager)
                }
            }

            override fun onFailure(context: Context) {
                LogManager.debug(TAG, "The Channel List couldn't be refreshed: code 01")
                // Every failure path reports null, so callers can tell a failed lookup apart from
                // an empty channel list.
                callback?.onChannelsDetermined(null)
            }

            override fun onError(context: Context, sptError: ErrorRecord?) {
                LogManager.debug(TAG, "The Channel List couldn't be refreshed: code 02")
                callback?.onChannelsDetermined(null)
            }
        })
    }

    private fun requestGeocode(context: Context, location: GeoLocation, apiManager: ApiManager) {
        apiManager.syncLocations(context, location.latitude, location.longitude, object : ApiCallback {

            override fun onSuccess(context: Context, jsonResponse: JSONObject) {
                val departmentCode = LocalChannelsUtils.getAdminLvl2Code(jsonResponse)
                handleGeocodedLocation(context, departmentCode, location)
            }

            override fun onFailure(context: Context) {
                LogManager.debug(TAG, "The Channel List couldn't be refreshed: code 03")
                callback?.onChannelsDetermined(null)
            }

            override fun onError(context: Context, sptError: ErrorRecord) {
                LogManager.debug(TAG, "The Channel List couldn't be refreshed: code 04")
                callback?.onChannelsDetermined(null)
            }
        })
    }

    private fun saveChannelsResponse(context: Context, response: JSONObject) {
        if (response.has("data")) {
            LogManager.debug(TAG, "Refreshing the Channels list")
            // getJSONArray throws JSONException if "data" is not an array; without the key, the
            // old list and timestamp stay in place and the caller still geocodes.
            LocalChannelPrefs.saveChannelsList(context, response.getJSONArray("data"))
            LocalChannelPrefs.setLastRefreshTime(context, Date().time)
        }
    }

    private fun handleGeocodedLocation(
        context: Context,
        departmentCode: String,
        location: GeoLocation
    ) {
        LogManager.debug(TAG, "Processing the geocoded Location")
        val channels = LocalChannelPrefs.getChannelsList(context)
        notifyChannels(context, departmentCode, channels)
        // The reference location is saved only after a successful geocode, so failed requests
        // leave the earlier reference unchanged.
        LocalChannelPrefs.saveReferenceLocation(context, location)
    }

    private fun notifyChannels(context: Context, departmentCode: String, channelsList: JSONArray) {
        val channels = LocalChannelsUtils.findChannelsForDepartment(departmentCode, channelsList)
        // The callback receives the matched list even when it is empty; the broadcast is a
        // separate step gated by the listener flag.
        callback?.onChannelsDetermined(channels)
        broadcastChannels(context, channels)
    }

    private fun broadcastChannels(context: Context, channels: ArrayList<String>) {
        // onLocationChanged already checked this flag, so this guard only affects runs started by
        // requestChannels.
        if (!LocalChannelPrefs.isListenerSet(context)) return

        LogManager.debug(TAG, "Sending a Broadcast with ${channels.size} channels")
        val intent = Intent()
        intent.putExtra(SPTLocalChannels.EXTRA_CHANNELS_LIST_KEY, channels)
        intent.action = SPTLocalChannels.BROADCAST_ACTION_KEY
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        const val TAG = "LocalChannelManager"

        @JvmStatic
        fun enableListener(context: Context) {
            // The flag is persisted in preferences and gates both location-driven processing and
            // broadcasts.
            LocalChannelPrefs.setListenerSet(context, true)
        }
    }
}
