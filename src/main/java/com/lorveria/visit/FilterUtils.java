/*
 * Turns visit clusters into home and work places and tags single visits with one of them.
 * filterGroups keeps, for a filter, the clusters whose filtered visits pass configured count
 * thresholds; findBestGroup and matchFilter sort those by visit count, largest first.
 * updateSavedPlace compares the best cluster's centre with the stored place and reports whether
 * the resulting place still needs geocoding. filterVisit tries home before work.
 */
package com.lorveria.visit;

import android.content.Context;

import com.lorveria.geodata.model.Place;
import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.VisitCluster;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.FilterConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterUtils {
    /**
     * Returns true only when the chosen place has no iris; false also when no cluster passes the
     * filters, in which case nothing is changed or saved.
     */
    public static boolean updateSavedPlace(Context context, SPTVisit.SPTVisitFilter type, Place place, Place workPlace, ArrayList<VisitCluster> visitClusters) {

        LogManager.logInternal("FilterUtils", "********** Load saved " + filterName(type) + " place **************", LogManager.Level.DEBUG);

        boolean needsGeocode = false;
        boolean placeNeedsSaving = false;
        Place newPlace;

        // Get best relevant cluster
        VisitCluster bestVisitCluster = findBestGroup(context, type, visitClusters);

        // if none found exit
        if (null == bestVisitCluster) {
            LogManager.logInternal("FilterUtils", "- filtered group for filter is NULL -> return", LogManager.Level.DEBUG);
            return false;
        }

        if (type == SPTVisit.SPTVisitFilter.Home) {
            newPlace = place;
        } else if (type == SPTVisit.SPTVisitFilter.Work) {
            newPlace = workPlace;
        } else {

            newPlace = null;
        }

        // Coordinates of newly filtered place
        Place filteredPlace = new Place();
        filteredPlace.setLatitude(bestVisitCluster.getLatitude());
        filteredPlace.setLongitude(bestVisitCluster.getLongitude());

        int minDistance = RemoteParameters.ConfigProvider.get(context).getCache().getVisitGroupDistanceFilter();
        // A missing former place counts as distance 0 for logging; the branch below handles null
        // before any real distance check.
        float placeDistance = newPlace == null ? 0 : filteredPlace.distanceTo(newPlace);


        LogManager.logInternal("FilterUtils", "    - Old place != NULL : " + (newPlace != null), LogManager.Level.DEBUG);
        LogManager.logInternal("FilterUtils", "    - Distance          : " + placeDistance + "m" + " (" + minDistance + "m)", LogManager.Level.DEBUG);

        // Decide whether we save the new filtered place, or keep the same
        if (newPlace == null) {
            LogManager.logInternal("FilterUtils", "        - No former place, take new", LogManager.Level.DEBUG);
            newPlace = filteredPlace;
            placeNeedsSaving = false;

        } else if (filteredPlace.distanceTo(newPlace) <= minDistance) {
            LogManager.logInternal("FilterUtils", "        - New place in range of previous, keep same and update coord", LogManager.Level.DEBUG);
            // Within range, the existing place object is kept, with its other fields such as iris,
            // and only its coordinates move to the cluster centre; that updated place is what gets
            // persisted below.
            newPlace.setLatitude(filteredPlace.getLatitude());
            newPlace.setLongitude(filteredPlace.getLongitude());
            placeNeedsSaving = true;

        } else {
            LogManager.logInternal("FilterUtils", "        - New filtered place, replace old one", LogManager.Level.DEBUG);

            newPlace = filteredPlace;
            placeNeedsSaving = false;

        }

        if (type == SPTVisit.SPTVisitFilter.Home) {

            // Storage is written only in the in-range case, where placeNeedsSaving is true.
            if (placeNeedsSaving) {
                VisitStorage.saveHomePlace(context, newPlace);
            }

        } else if (type == SPTVisit.SPTVisitFilter.Work) {

            if (placeNeedsSaving) {
                VisitStorage.saveWorkPlace(context, newPlace);
            }
        }


        LogManager.logInternal("FilterUtils", "    - Place iris != NULL : " + (newPlace.getIris() != null), LogManager.Level.DEBUG);

        // The iris check is made on whichever place was chosen above: the kept place or the new
        // one built from the cluster centre.
        if (newPlace.getIris() == null) {
            needsGeocode = true;
            LogManager.logInternal("FilterUtils", "        - Place has no iris, need geocode", LogManager.Level.DEBUG);

        }

        return needsGeocode;
    }

    /**
     * Returns the filtered cluster with the most visits, or null when none pass filterGroups; ties
     * keep the order from filterGroups, because Collections.sort is stable.
     */
    public static VisitCluster findBestGroup(Context context, SPTVisit.SPTVisitFilter filter, ArrayList<VisitCluster> visitClusters) {
        ArrayList<VisitCluster> filteredGroups;

        filteredGroups = filterGroups(context, filter, visitClusters);

        Collections.sort(filteredGroups, new GroupCountComparator());

        VisitCluster bestGroup = null;

        if (filteredGroups.size() > 0) {
            bestGroup = filteredGroups.get(0);
        }

        return bestGroup;
    }

    public static String filterName(SPTVisit.SPTVisitFilter filter) {
        switch (filter) {
            case Work:
                return "work";
            case Home:
                return "home";
            default:
                return "";
        }
    }

    /**
     * Builds new filtered clusters from group.filterVisits and leaves the input list as it is.
     */
    public static ArrayList<VisitCluster> filterGroups(Context context, SPTVisit.SPTVisitFilter filter, ArrayList<VisitCluster> visitClusters) {

        FilterConfig cache = RemoteParameters.ConfigProvider.get(context).getCache();
        int minimumStartVisit = cache.getFilterStartTotalVisitsCountThreshold();
        int minimumGroupVisits = cache.getFilterGroupValidVisitsCountThreshold();

        ArrayList<VisitCluster> filteredGroups = new ArrayList<>();

        // The start threshold applies to all visits across all clusters, unfiltered: with
        // threshold 10 and clusters of 4 and 5 visits, the result is empty.
        if (VisitUtils.totalGroupCount(visitClusters) >= minimumStartVisit) {
            for (VisitCluster group : visitClusters) {

                VisitCluster filteredGroup = group.filterVisits(context, filter);

                // Strictly greater: with a group threshold of 3, a cluster with 3 matching visits
                // is left out and one with 4 is kept.
                if (filteredGroup != null && filteredGroup.getVisitCount() > minimumGroupVisits) {
                    filteredGroups.add(filteredGroup);
                }

            }
        }

        return filteredGroups;

    }

    /**
     * Home takes precedence: a visit that matches home is never tested against work.
     */
    public static void filterVisit(Context context, SPTVisit visit, ArrayList<VisitCluster> visitClusters) {

        // Try home first
        boolean match = matchFilter(context, visit, SPTVisit.SPTVisitFilter.Home, visitClusters);
        if (match) {
            return;
        }

        // Then try work
        matchFilter(context, visit, SPTVisit.SPTVisitFilter.Work, visitClusters);

    }

    /**
     * Tags the visit with the first cluster by descending visit count that lies closer than the
     * configured distance, setting its place type, its rank and its coordinates. The visit is
     * changed only on a match.
     */
    private static boolean matchFilter(Context context, SPTVisit visit, SPTVisit.SPTVisitFilter filter, ArrayList<VisitCluster> visitClusters) {

        ArrayList<VisitCluster> filteredGroups = filterGroups(context, filter, visitClusters);
        int count = 0;

        Collections.sort(filteredGroups, new GroupCountComparator());

        for (VisitCluster group : filteredGroups) {

            int maxDistance = RemoteParameters.ConfigProvider.get(context).getCache().getVisitGroupDistanceFilter();

            if (group.distanceTo(visit) < maxDistance) {

                visit.setPlaceType(filterName(filter));

                // The index is the cluster's rank in the sorted filtered list, so 0 means the
                // most-visited matching cluster.
                visit.setGroupIndex(count);
                visit.setLatitude(group.getLatitude());
                visit.setLongitude(group.getLongitude());
                return true;
            }

            count++;
        }

        return false;
    }

    public static class GroupCountComparator implements Comparator<VisitCluster> {
        @Override
        public int compare(VisitCluster lhs, VisitCluster rhs) {
            // Sorts descending by visit count. Subtraction cannot overflow for non-negative counts.
            return rhs.getVisitCount() - lhs.getVisitCount();
        }
    }
}
