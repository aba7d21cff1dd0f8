/*
 * Splits a stream of locations into visits and learns home and work places from them.
 * processLocation ends the current visit when the silence since the previous location is too long
 * or when the user has moved far from the visit's start, starts a new one, and adds the location.
 * The current-visit state is saved to shared preferences and restored in the constructor. An ended
 * visit is tagged, filed into a nearby visit cluster and passed to the listener, and home and work
 * are recomputed on the task queue. Locations that do not form a visit are handed to the trace
 * listener.
 */
package com.lorveria.visit;

import android.content.Context;

import com.lorveria.engine.trace.TraceListener;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.model.Place;
import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.VisitCluster;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.SharedPrefHelper;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.network.TaskQueue;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VisitManager {


    private static VisitManager instance;
    private final VisitListener listener;
    private final TraceListener traceManager;
    private final TaskQueue scheduler = new TaskQueue(10L);
    private Place homePlace;
    private Place workPlace;
    private final ArrayList<VisitCluster> visitGroups;
    /**
     * Holds at most getMaxLocationsPerVisit recent locations of the current visit; locationCount
     * keeps counting past that cap.
     */
    public ArrayList<GeoLocation> visitLocations;

    // Private properties

    private int locationCount = 0;
    /**
     * The last location added to the current visit; a new location's silence gap is measured from
     * it.
     */
    private GeoLocation previousLocation = null;
    private GeoLocation visitStartLocation = null;


    private VisitManager(Context context, VisitListener listener, TraceListener traceManager) {

        this.listener = listener;
        this.traceManager = traceManager;

        // visitStartLocation is saved in startVisit and restored here, so after a restart
        // processLocation continues the persisted visit.
        loadState(context);

        // load all visit groups
        visitGroups = VisitStorage.loadVisitGroups(context);
    }

    public static synchronized VisitManager getInstance(Context context, VisitListener listener, TraceListener traceManager) {
        if (instance == null) {
            instance = new VisitManager(context, listener, traceManager);
        }
        return instance;
    }

    // Private methods
    // region Private methods

    private void loadState(Context c) {

        // Restores exactly the keys that startVisit and addLocationToVisit write, so a restarted
        // process continues the same visit.
        visitLocations = SharedPrefHelper.getList("VM_CURRENT_VISIT_LOCATIONS_LIST", GeoLocation[].class, c);
        locationCount = SharedPrefHelper.getInt(c, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT");
        previousLocation = SharedPrefHelper.getObject(c, "SPT_VM_PREVIOUS_LOCATION", GeoLocation.class);
        visitStartLocation = SharedPrefHelper.getObject(c, "SPT_VM_CURRENT_VISIT_START_LOCATION", GeoLocation.class);

    }


    /**
     * A null location leaves the current visit state unchanged.
     */
    private void startVisit(Context c, GeoLocation location) {
        if (location == null) return;


        LogManager.logInternal("VisitManager", "Starting a new visit",LogManager.Level.DEBUG);
        // Resetting the counter matters: resolveVisitEnd uses it to tell a real visit (more than
        // one location) from a single passing point.
        locationCount = 0;

        visitStartLocation = location;
        visitLocations = new ArrayList<>();

        SharedPrefHelper.saveInt(c, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT", locationCount);
        SharedPrefHelper.saveObject(c, "SPT_VM_CURRENT_VISIT_START_LOCATION", visitStartLocation);
    }

    private void sendVisit(Context context, GeoLocation endLocation) {

        LogManager.logInternal("VisitManager", ("Ending Visit and sending it to GeoDataManager. It has " + visitLocations.size() + " locations"),LogManager.Level.DEBUG);

        GeoLocation vsl = visitStartLocation;

        // build visit
        SPTVisit visit = new SPTVisit();
        // A missing start location gives a start time of 0 rather than failing.
        visit.setStartLocation(vsl);
        visit.setStartTime(vsl == null ? 0 : vsl.getTime());
        visit.setEndTime(endLocation.getTime());
        visit.setLocations(visitLocations);

        // try to attach Visit to cluster
        FilterUtils.filterVisit(context, visit, visitGroups);

        //  Add this visit to one of the known groups
        updateVisitGroups(context, visit);

        // Send visit to the listener
        listener.onVisitEnded(context, this, visit);

    }


    /**
     * Sorts the ending visit into one of three outcomes: it is sent, its locations go to the
     * trace, or a lone location starts a trace. It does nothing without both a previous and a
     * start location.
     */
    private void resolveVisitEnd(Context context) {
        if (previousLocation == null || visitStartLocation == null) {
            return;
        }



        // Duration runs from the visit's start to its last location, not to the new incoming one.
        long visitDuration = previousLocation.getTime() - visitStartLocation.getTime();
        int timeoutMinutes = RemoteParameters.ConfigProvider.get(context).getLocation().getVisitTimeoutMinutes();
        long visitTimeout = TimeUnit.MINUTES.toMillis(timeoutMinutes);

        boolean visitExpired = visitDuration > visitTimeout;

        // Example: with a 20-minute timeout, a visit spanning 25 minutes with 3 locations is sent.
        // One spanning 10 minutes with 3 locations passes its locations to the trace listener
        // instead.
        if (visitExpired && locationCount > 1) {
            LogManager.logInternal("VisitManager", "Ending current visit with location",LogManager.Level.DEBUG);
            sendVisit(context, previousLocation);

        } else if (!visitExpired && locationCount > 1 ) {
            // send the visit locations to the trace listener

           ArrayList<GeoLocation> locationsList = new ArrayList<>(visitLocations);
            // A copy is passed, so later trims or resets of visitLocations do not change what the
            // listener received.
            traceManager.onVisitLocations(context, locationsList);
        } else {
            handleTraceLocation(context);
        }
    }

    private void handleTraceLocation(Context context) {
        // Called from resolveVisitEnd only with at most one location and a non-null
        // previousLocation, so from there the trace-start branch is always taken.
        if (previousLocation != null && locationCount < 2) {

            // hand the previous location over to the trace
            LogManager.log("VisitManager", "Location is considered part of a trace");
            traceManager.onTraceStart(context, previousLocation);

        } else {
            LogManager.log("VisitManager", "Location isn't considered part of a trace");
        }
    }


    /**
     * The old visit is resolved first, while its fields still describe it; startVisit then
     * overwrites them.
     */
    private void handleDistantLocation(Context context, GeoLocation nextLocation) {
        LogManager.log("VisitManager", "Location is considered too far away to be part of the same visit");
        // Visit ended!
        resolveVisitEnd(context);

        // Visit started!
        startVisit(context, nextLocation);
    }

    /**
     * Adds the visit to the nearest cluster when that cluster is strictly closer than the
     * configured distance; otherwise it opens a new cluster. A refresh of places is then queued,
     * and the oldest visit is dropped when the total visit count exceeds the limit.
     */
    private void groupVisit(Context context, SPTVisit visit) {
        float minDistance = Float.MAX_VALUE;
        VisitCluster closestCLuster = null;

        for (VisitCluster visitCluster : visitGroups) {
            float distance = visitCluster.distanceTo(visit);
            if (distance < minDistance) {
                minDistance = distance;
                closestCLuster = visitCluster;
            }
        }

        RemoteParameters configProvider = RemoteParameters.ConfigProvider.get(context);
        int maxDistance = configProvider.getCache().getVisitGroupDistanceFilter();

        // At exactly the configured distance a new cluster is created, because the test is >=.
        if (closestCLuster == null || minDistance >= maxDistance) {

            VisitCluster newGroup = new VisitCluster();
            newGroup.addVisit(visit);
            visitGroups.add(newGroup);

        } else {
            closestCLuster.addVisit(visit);
        }

        Runnable refreshTask = () -> refreshPlaces(this, context);


        scheduler.enqueue(refreshTask);

        // The cap is on visits across all clusters, not on the number of clusters, and at most one
        // visit is removed per call.
        int maxGroups = configProvider.getLocation().getMaxVisitGroups();

        if (VisitUtils.totalGroupCount(visitGroups) > maxGroups) {
            removeWeakestGroup();
        }
    }

    /**
     * Drops the single oldest visit of the cluster chosen by findOldestGroup, and removes that
     * cluster once it becomes empty.
     */
    private void removeWeakestGroup() {
        VisitCluster oldestGroup = VisitUtils.findOldestGroup(visitGroups);
        oldestGroup.removeOldestVisit();
        if (oldestGroup.getVisitCount() == 0) {
            visitGroups.remove(oldestGroup);
        }
    }

    /**
     * Counts the location, saves it in the capped list and persists the count, the list and the
     * previous location.
     */
    private void addLocationToVisit(Context c, GeoLocation newLocation) {

        if (newLocation == null)
            return;


        locationCount++;

        // From the second location on, the location before this one is passed to the trace
        // listener, before previousLocation is overwritten below.
        if (locationCount > 1) {
            // manage trace
            traceManager.onTraceLocation(c, previousLocation);
        }

        previousLocation = newLocation;


        RemoteParameters configProvider = RemoteParameters.ConfigProvider.get(c);
        int maxLocation = configProvider.getLocation().getMaxLocationsPerVisit();

        appendLocation(newLocation, maxLocation);

        LogManager.logInternal("VisitManager", ("Adding location to current visit. Current Visit has " + visitLocations.size() + " locations"),LogManager.Level.DEBUG);
        SharedPrefHelper.saveList(c, "VM_CURRENT_VISIT_LOCATIONS_LIST", visitLocations);
        SharedPrefHelper.saveInt(c, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT", locationCount);
        SharedPrefHelper.saveObject(c, "SPT_VM_PREVIOUS_LOCATION", previousLocation);
    }

    /**
     * Example: with maxLocations 5 and 5 entries stored, the list is cut to the newest 4 and the
     * new one makes 5 again.
     */
    private void appendLocation(GeoLocation newLocation, int maxLocations) {

        int currentLength = visitLocations.size();

        if (currentLength >= maxLocations) {
            // keep only the most recent maxLocations - 1 entries
            trimLocations(maxLocations - 1);
        }

        visitLocations.add(newLocation);
    }

    /**
     * Replaces visitLocations with a new list holding the last count entries in their original
     * order.
     */
    private void trimLocations(int count) {

        ArrayList<GeoLocation> newLocations = new ArrayList<>();

        for (int i = visitLocations.size() - count; i < visitLocations.size(); i++) {
            newLocations.add(visitLocations.get(i));
        }

        visitLocations = newLocations;
    }

    private void scheduleRefresh(Context context) {
        // recompute the home and work places
        updatePlaces(context);
    }

    // endregion

    // Public methods
    //region Public methods

    public  Place getHomePlace() {
        return homePlace;
    }

    public  Place getWorkPlace() {
        return workPlace;
    }

    /**
     * Synchronized so that the check-end-start-add sequence runs for one location at a time on the
     * shared visit state.
     */
    public synchronized void processLocation(Context context, GeoLocation nextLocation) {

        // If timeout -> end current visit
        // If huge distance -> end current, start next
        boolean travelledFarAway = false;
        boolean hasVisitExpired = false;
        // The gap check uses previousLocation, while the distance check measures from
        // visitStartLocation, the point where the visit began.
        boolean hasCurrentVisit = (previousLocation != null && visitStartLocation != null);
        if (hasCurrentVisit) {

            hasVisitExpired = VisitUtils.hasVisitExpired(context, nextLocation, previousLocation);
            travelledFarAway = VisitUtils.hasMovedSinceLast(context, nextLocation, visitStartLocation);

            if (hasVisitExpired) {  // end Visit
                resolveVisitEnd(context);
                startVisit(context, nextLocation);
            } else if (travelledFarAway) {
                handleDistantLocation(context, nextLocation);
            }
        }

        // if new visit -> init visit
        if (visitStartLocation == null) {
            // Covers the first location ever seen, and any case where the restored state had no
            // visit start.
            startVisit(context, nextLocation);
        }

        // add coord to visit
        addLocationToVisit(context, nextLocation);
    }

    /**
     * Sets and persists the given place; any type other than Work or Home is ignored.
     */
    public void setPlace(Context context, SPTVisit.SPTVisitFilter placeType, Place place) {

        switch (placeType) {
            case Work:
                workPlace = place;
                VisitStorage.saveWorkPlace(context, workPlace);
                break;
            case Home:
                homePlace = place;
                VisitStorage.saveHomePlace(context, homePlace);
                break;
            default:
                break;
        }

    }

    /**
     * Only visits for which hasPlaceFor holds for home or work are clustered and saved; other
     * visits leave the clusters unchanged.
     */
    public void updateVisitGroups(Context context, SPTVisit visit) {
        if (VisitStorage.visitHasPlace(context, visit)) {
            groupVisit(context, visit);
            VisitStorage.saveVisitGroups(context, visitGroups);
        }
    }

    public Place getPlace(SPTVisit.SPTVisitFilter filterName) {
        switch (filterName) {
            case Work:
                return workPlace;
            case Home:
                return homePlace;
            default:
                return null;
        }
    }

    /**
     * Reloads both places from storage first, so the filtering works on the persisted values
     * rather than on fields that may be stale.
     */
    public void updatePlaces(Context context) {

        if (listener == null) {
            return;
        }

        homePlace = VisitStorage.loadHomePlace(context);
        workPlace = VisitStorage.loadWorkPlace(context);
        // Each call picks the place matching its own filter, so passing both places is harmless;
        // work is evaluated before home.
        boolean needsWorkGeocode = FilterUtils.updateSavedPlace(context, SPTVisit.SPTVisitFilter.Work, homePlace, workPlace, visitGroups);
        boolean needsHomeGeocode = FilterUtils.updateSavedPlace(context, SPTVisit.SPTVisitFilter.Home, homePlace, workPlace, visitGroups);

        if (needsWorkGeocode) {
            listener.onPlaceFound(context, SPTVisit.SPTVisitFilter.Work);
        }

        if (needsHomeGeocode) {
            listener.onPlaceFound(context, SPTVisit.SPTVisitFilter.Home);

        }


    }

    //endregion
    public interface VisitListener {

        void onVisitEnded(Context context, VisitManager visitManager, SPTVisit visit);

        void onPlaceFound(Context context, SPTVisit.SPTVisitFilter filterName);
    }

    /**
     * Static entry point used by the lambda queued in groupVisit, so the refresh runs later on the
     * task queue rather than inline.
     */
    public static void refreshPlaces(VisitManager obj, Context context) {
        obj.scheduleRefresh(context);
    }
}
