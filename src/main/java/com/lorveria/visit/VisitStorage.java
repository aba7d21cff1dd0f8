/*
 * Maps the home place, the work place, the visit cluster list and the last sent visit to fixed
 * shared-preference keys. Each save method is paired with a load method that reads the same key.
 * Visit clusters are written as one object and read back through the list reader with an array
 * type.
 */
package com.lorveria.visit;

import android.content.Context;

import com.lorveria.geodata.model.Place;
import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.VisitCluster;
import com.lorveria.helper.SharedPrefHelper;

import java.util.ArrayList;

public class VisitStorage {

    public static void saveHomePlace(Context context, Place place) {
        SharedPrefHelper.saveObject(context, "SPTVisitManagerHome0Place", place);
    }

    /**
     * Reads the same key that saveVisitGroups writes.
     */
    public static ArrayList<VisitCluster> loadVisitGroups(Context c) {

        return SharedPrefHelper.getList("SPT_VISIT_GROUP_LIST", VisitCluster[].class, c);
    }

    public static Place loadHomePlace(Context context) {
        return SharedPrefHelper.getObject(context, "SPTVisitManagerHome0Place", Place.class);

    }

    public static Place loadWorkPlace(Context context) {
        return SharedPrefHelper.getObject(context, "SPTVisitManagerWork0Place", Place.class);

    }

    public static void saveVisitGroups(Context context, ArrayList<VisitCluster> visitGroups) {
        SharedPrefHelper.saveObject(context, "SPT_VISIT_GROUP_LIST", visitGroups);
    }

    public static void saveWorkPlace(Context context, Place place) {
        SharedPrefHelper.saveObject(context, "SPTVisitManagerWork0Place", place);
    }

    /**
     * True when hasPlaceFor holds for either home or work; the work check runs only if home fails.
     */
    public static boolean visitHasPlace(Context context, SPTVisit visit) {
        return visit.hasPlaceFor(context, SPTVisit.SPTVisitFilter.Home)
                || visit.hasPlaceFor(context, SPTVisit.SPTVisitFilter.Work);
    }

    public static SPTVisit loadLastSentVisit(Context context) {
        return SharedPrefHelper.getObject(context, "SptLastSentVisit", SPTVisit.class);
    }


}
