/*
 * Persists local channel state in shared preferences through SharedPrefHelper: the listener flag,
 * the last refresh time, the channel list and the reference location. LocalChannelManager writes
 * the list and refresh time after each sync and the reference location after each geocode, and it
 * reads the flag before processing or broadcasting.
 */
package com.lorveria.localchannels

import android.content.Context
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.helper.SharedPrefHelper
import org.json.JSONArray

internal object LocalChannelPrefs : ChannelStore {

    private const val PREF_LISTENER_SET = "SPT_TV_PREF_LISTENER_SET"
    private const val PREF_LAST_REFRESH_TIME = "SPT_TV_PREF_LAST_REFRESH_TIME"
    /**
     * The list is written as a serialized string but read back through getJSONArray, so the stored
     * text must stay valid JSON array text.
     */
    private const val PREF_CHANNELS_LIST = "SPT_TV_PREF_CHANNELS_LIST"
    private const val PREF_REFERENCE_LOCATION = "SPT_TV_PREF_REFERENCE_LOC"

    override fun getReferenceLocation(context: Context): GeoLocation? {
        return SharedPrefHelper.getObject(
            context,
            PREF_REFERENCE_LOCATION,
            GeoLocation::class.java
        )
    }

    fun getChannelsList(context: Context): JSONArray {
        return SharedPrefHelper.getJSONArray(context, PREF_CHANNELS_LIST)
    }

    internal fun saveReferenceLocation(context: Context, loc: GeoLocation) {
        SharedPrefHelper.saveObject(context, PREF_REFERENCE_LOCATION, loc)
    }

    internal fun isListenerSet(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, PREF_LISTENER_SET)
    }

    internal fun setListenerSet(context: Context, set: Boolean) {
        SharedPrefHelper.saveBoolean(context, PREF_LISTENER_SET, set)
    }

    /**
     * The time is in epoch milliseconds, as produced by Date().time in LocalChannelManager.
     */
    internal fun setLastRefreshTime(context: Context, time: Long) {
        SharedPrefHelper.saveLong(context, PREF_LAST_REFRESH_TIME, time)
    }

    internal fun getLastRefreshTime(context: Context): Long {
        return SharedPrefHelper.getLong(context, PREF_LAST_REFRESH_TIME)
    }

    internal fun saveChannelsList(context: Context, json: JSONArray) {
        SharedPrefHelper.saveObjectAsString(context, PREF_CHANNELS_LIST, json)
    }
}
