package com.lorveria.localchannels

import android.content.Context
import com.lorveria.geodata.model.GeoLocation

/** Stand-in for the location SDK's channel store contract (not in the bundled sources), held by LocalChannelPrefs. */
internal interface ChannelStore {
    fun getReferenceLocation(context: Context): GeoLocation?
}
