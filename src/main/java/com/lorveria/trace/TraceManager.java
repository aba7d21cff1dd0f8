/*
 * Keeps one trace that survives restarts because it is stored in shared preferences under a fixed
 * key. addLocation lazily loads or creates the trace, seeds it with the start visit's last
 * location, and warns the listener when the gap since the last point is too long. It then appends
 * the location and saves. endTrace hands back the trace as it stands and stores a fresh empty one
 * in its place.
 */
package com.lorveria.trace;

import android.content.Context;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.model.SPTTrace;
import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.SharedPrefHelper;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.params.SdkConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TraceManager {

    private final static String SHARED_PREF_TRACE_KEY = "TM_CURRENT_TRACE";
    public SPTTrace trace;
    /**
     * Process-wide singleton; the listener passed on the first getInstance call is the one kept,
     * and later listeners are ignored.
     */
    private static TraceManager instance;
    private final TraceListener listener;

    public TraceManager(TraceListener listener) {


        this.listener = listener;
    }

    public static synchronized TraceManager getInstance(TraceListener listener) {
        if (instance == null) {
            instance = new TraceManager(listener);
        }
        return instance;
    }

    // Private methods
    // region Private methods
    private void loadTrace(Context context) {
        // The stored trace is read only once per process; after that the in-memory trace is used.
        if (trace != null) {
            return;
        }

        if (SharedPrefHelper.hasDefaultPreference(context, SHARED_PREF_TRACE_KEY)) {
            trace = readStoredTrace(context);

        } else {
            this.trace = new SPTTrace();
        }

    }

    private void saveTrace(Context context) {
        if (trace == null) {
            return;
        }

        SharedPrefHelper.saveObject(context, SHARED_PREF_TRACE_KEY, trace);

    }
    // endregion

    // Public methods
    // region Public methods
    public void addLocation(Context context, GeoLocation location, SPTVisit startVisit) {

        if (location == null) {
            return;
        }

        LogManager.logInternal("TraceManager", "Added a new location to the current Trace", LogManager.Level.DEBUG);

        // Must run before the trace is touched, since trace starts null until it is loaded or
        // created.
        loadTrace(context);

        // Init the start Visit
        if (trace.getStartVisit() == null && startVisit != null) {
            // The start visit is taken only while the trace has none, so later visits passed in do
            // not replace it.
            trace.setStartVisit(startVisit);

            ArrayList<GeoLocation> startVisitLocations = startVisit.getLocations();
            if (startVisitLocations.size() > 0) {

                // The visit's most recent location becomes the trace's first point, joining the
                // trace to where the visit ended.
                trace.addLocation(startVisitLocations.get(startVisitLocations.size() - 1));
            }
        }


        // if too much time since last POI
        GeoLocation lastLocation = trace.getLastLocation();
        boolean resetTrace = false;
        if (lastLocation != null) {
            long timeDelta = location.getTime() - lastLocation.getTime();
            SdkConfig config = RemoteParameters.ConfigProvider.get(context).getSdk();

            // Example: with traceHours 2 the limit is 7,200,000 ms, so a location arriving 3 hours
            // after the last one sets resetTrace.
            if (timeDelta > TimeUnit.HOURS.toMillis(config.getTraceHours())) {

                resetTrace = true;
            }

        }

        if (resetTrace) {
            // A null location tells the listener the gap was exceeded; the location is still
            // appended to the same trace afterwards.
            listener.onTraceLocation(context, null);
        }

        if (trace != null) {
            trace.addLocation(location);
        }

        saveTrace(context);
    }


    public SPTTrace endTrace(Context context, GeoLocation endLocation) {

        // Checks only the in-memory trace; nothing is loaded from preferences here, so it returns
        // null until addLocation has run in this process.
        boolean tooShortOrNoTrace = (trace == null || trace.getLastLocation() == null);

        // Reject if there is no trace or it has no location yet
        if (tooShortOrNoTrace) {
            return null;
        }

        LogManager.logInternal("TraceManager", "Ending current Trace", LogManager.Level.DEBUG);

        // Add the End Location to the Trace
        if (endLocation != null) {

            trace.addLocation(endLocation);
        }

        // End the trace and save
        SPTTrace oldTrace = trace;

        // The fresh empty trace is saved at once, so the stored copy no longer holds the ended
        // trace.
        trace = new SPTTrace();
        saveTrace(context);

        return oldTrace;
    }
    // endregion

    private SPTTrace readStoredTrace(Context context) {
        return SharedPrefHelper.getObject(context, SHARED_PREF_TRACE_KEY, SPTTrace.class);
    }
}
