package com.lorveria.events

import android.content.Context
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper

/**
 * Keeps the last location and a queue of pending locations under fixed keys in SharedPrefHelper.
 */
object LocationStore {

    private const val LOG_TAG = "LocationStore"

    /**
     * Saves Last Location.
     *
     * @param context  Context
     * @param location Location
     */
    @JvmStatic
    fun saveLastLocation(context: Context, location: GeoLocation) {
        // Overwrites the previously saved last location.
        SharedPrefHelper.saveObject(
            context,
            "SPT_LAST_LOCATION",
            location
        )
    }

    /**
     * Saves Queued Location(s).
     *
     * @param context   Context
     * @param locations Locations
     */
    @JvmStatic
    fun saveQueuedLocations(context: Context,
                            locations: ArrayList<GeoLocation>?
    ) {
        // Replaces the whole queue; null is passed straight through to SharedPrefHelper.
        SharedPrefHelper.saveList(
            context,
            "SPT_LOCATION_QUEUED",
            locations
        )
    }

    /**
     * Gets the last location.
     *
     * @param context Context
     * @return A single location
     */
    @JvmStatic
    fun getLastLocation(context: Context): GeoLocation? =
         SharedPrefHelper.getObject(
            context,
            "SPT_LAST_LOCATION",
            GeoLocation::class.java
        )


    /**
     * Gets the queued locations.
     *
     * @param context Context
     * @return Locations
     */
    @JvmStatic
    fun getQueuedLocations(context: Context): ArrayList<GeoLocation>  =
        SharedPrefHelper.getList(
            "SPT_LOCATION_QUEUED",
            Array<GeoLocation>::class.java,
            context
        )


    /**
     * Enqueues a new location.
     *
     * @param context Context
     * @param location  Location
     */
    @JvmStatic
    fun enqueueLocation(context: Context, location: GeoLocation) {
        // Each call loads the full queue, appends one entry and writes it all back, so the cost
        // grows with queue length.
        val locations = getQueuedLocations(context)
        locations.add(location)

        LogManager.logInternal(
            LOG_TAG,
            "Queued up received location",
            LogManager.Level.DEBUG
        )
        val size = locations.size
        LogManager.logInternal(
            LOG_TAG,
            "The queue now contains $size locations",
            LogManager.Level.DEBUG
        )

        // Nothing here caps the queue; it keeps growing until saveQueuedLocations replaces it.
        SharedPrefHelper.saveList(
            context,
            "SPT_LOCATION_QUEUED",
            locations
        )
    }
}
