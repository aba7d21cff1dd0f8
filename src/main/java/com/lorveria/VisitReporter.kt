/*
 * Turns a device location into a Place that carries only its latitude and longitude. It stores
 * that place through the ProximityManager singleton's places manager, tagged as either a home or a
 * work visit.
 */
package com.lorveria

import android.content.Context
import android.location.Location
import com.lorveria.geodata.model.Place
import com.lorveria.geodata.model.SPTVisit

/** Report a new visit */
object VisitReporter {

    /** Report home visit.*/
    @JvmStatic
    fun reportHomeVisit(context: Context, location: Location) {
        reportVisit(context, location, SPTVisit.SPTVisitFilter.Home)
    }

    /** Report work visit.*/
    @JvmStatic
    fun reportWorkVisit(context: Context, location: Location) {
        reportVisit(context, location, SPTVisit.SPTVisitFilter.Work)
    }

    /**
     * Builds a fresh Place on each call, so no location fields other than the two coordinates
     * reach the places manager.
     */
    private fun reportVisit(context: Context, location: Location, filter: SPTVisit.SPTVisitFilter) {
        val instance: ProximityManager = ProximityManager.getInstance(context)
        val place = Place().apply {
            setLongitude(location.longitude)
            setLatitude(location.latitude)
        }
        instance.geoDataManager.getPlacesManager().setPlace(context, filter, place)

    }
}
