package com.lorveria.geodata.model;

import android.content.Context;

import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.params.SdkConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing a trace of locations taken between 2 {@link SPTVisit} which are the start and the end of the trace.
 *
 * A trace object regroups all the locations taken between 2 {@link SPTVisit}
 */
public class SPTTrace implements Serializable, TraceSegment {

    /**
     * Either visit may stay null; toJson and filterTraces both check for that.
     */
    private SPTVisit startVisit = null;
    private SPTVisit endVisit = null;

    /**
     * The locations inside the trace.
     */
    public ArrayList<GeoLocation> locations = new ArrayList<>();

    public SPTTrace() {

    }

    /**
     * locations is public and can be set to null from outside, so the list is re-created before
     * adding.
     */
    public void addLocation(GeoLocation location) {
        if (locations == null)
            locations = new ArrayList<>();

        locations.add(location);
    }

    /**
     * Set the start visit of the trace
     *
     * @param startVisit the start visit
     */
    public void setStartVisit(SPTVisit startVisit) {
        // Stores a new SPTVisit built from the argument with the flag true, not the argument
        // itself.
        this.startVisit = new SPTVisit(startVisit, true);
    }

    public SPTVisit getEndVisit() {
        return endVisit;
    }

    public GeoLocation getLastLocation() {
        // An empty trace has no last location; filterTraces treats that null as a reason to drop
        // the trace.
        if (this.locations.size() == 0) {
            return null;
        }

        return this.locations.get(this.locations.size() - 1);
    }

    /**
     * Put all non-null locations in a json array
     *
     * @return a json array of the locations
     */
    public JSONArray locationsAsJson() {
        JSONArray locationsJsonArray = new JSONArray();
        for (GeoLocation location : this.locations) {
            // Null entries are skipped, so the array can be shorter than the locations list.
            if (location != null) {
                locationsJsonArray.put(location.toJson());
            }

        }
        return locationsJsonArray;
    }

    /**
     * Get the start visit of the trace.
     *
     * @return the start visit of the trace
     */
    public SPTVisit getStartVisit() {
        return startVisit;
    }

    /**
     * Get the information about the term of the trace
     *
     * @return True if the first location was a "moving", false otherwise
     */
    @Override
    public boolean isMoving() {
        // Only the first location decides; an empty trace is neither moving nor stationary.
        if (locations.size() == 0)
            return false;
        return locations.get(0).isMoving();
    }

    /**
     * Set the end visit of the trace
     *
     * @param visit the end visit
     */
    public void setEndVisit(SPTVisit visit) {
        // Only the first location of the end visit is appended to the trace. An end visit without
        // locations adds nothing.
        endVisit = new SPTVisit(visit,true);

        ArrayList<GeoLocation> endVisitLocations = endVisit.getLocations();
        if (endVisitLocations.size() > 0)
            locations.add(endVisitLocations.get(0));
    }

    /**
     * Get the information about the term of the trace
     *
     * @return True if the first location of the trace was a "stationary", false otherwise
     */
    @Override
    public boolean isStationary() {
        if (locations.size() == 0)
            return false;

        return locations.get(0).isStationary();
    }

    /**
     * Represent the Trace as a Json Object
     *
     * @param clientDateFormat Format to be used to describe the date
     * @return the Json object describing the trace
     */
    @Override
    public JSONObject toJson(String clientDateFormat) {
        // Each field is read once into a local, so the null check and the use see the same object.
        SPTVisit tmpStartVisit = startVisit;
        SPTVisit tmpEndVisit = endVisit;

        JSONObject json;
        try {
            json = new JSONObject();

            if (tmpStartVisit != null)
                json.put("startVisit", tmpStartVisit.toJson(clientDateFormat));

            if (tmpEndVisit != null)
                json.put("endVisit", tmpEndVisit.toJson(clientDateFormat));

            json.put("locations", locationsAsJson());

        } catch (JSONException e) {
            LogManager.error("SptTrace", "Couldn't get SPTTraces asJson: " + e);
            // Callers get null, not a partial object, when any put fails.
            return null;
        }

        return json;
    }

    /**
     * Filters the given traces. Traces without a start visit are kept only if they have an end visit.
     * Traces with a start visit are kept, except the last one, which is kept only when it has no end visit
     * and its last location is older than twice the maximum gap.
     *
     * @param context used to load remote parameters used to determine filtering parameters
     * @param tracesList the traces to filter
     * @return a list of the filtered traces
     */
    public static ArrayList<TraceSegment> filterTraces(Context context, ArrayList<TraceSegment> tracesList) {

        // A null input gives an empty list, so the result is never null.
        if( tracesList == null )
            return new ArrayList<>();

        ArrayList<TraceSegment> filteredTraces = new ArrayList<>();

        int tracesNum = tracesList.size();
        for( int i=0; i<tracesNum; i++ ) {
            // Every element must be an SPTTrace; any other TraceSegment fails this cast.
            SPTTrace trace = (SPTTrace) tracesList.get(i);

            if( trace == null )
                continue;

            // A trace without a start visit is kept only once it has an end visit, whatever its
            // position.
            if (trace.getStartVisit() == null) {
                if( trace.getEndVisit() != null )
                    filteredTraces.add(trace);
            } else if( i == tracesNum -1 ) {

                // The last trace with both visits set is dropped. Without an end visit it is kept
                // only when stale. For example, maxGapMinutes 30 gives 1,800,000 ms, so the last
                // location must be older than 60 minutes.
                if (trace.getEndVisit() == null) {
                    // This is the most current trace and there is no close stay yet
                    SdkConfig config = RemoteParameters.Companion.getInstance(context).getTracking();
                    long maxGapMillis = TimeUnit.MINUTES.toMillis(config.getMaxGapMinutes());
                    GeoLocation lastLocation = trace.getLastLocation();
                    // A last trace with no locations is never kept.
                    if (lastLocation != null && lastLocation.getAgeMillis() > 2 * maxGapMillis)
                        filteredTraces.add(trace);

                }
            } else {
                filteredTraces.add(trace);
            }
        }

        return filteredTraces;
    }

}
