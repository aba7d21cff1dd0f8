package com.lorveria.locServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationResult;
import com.lorveria.ProximityManager;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.ErrorRecord;
import com.lorveria.metadata.ErrorReportManager;

/**
 * Receives location broadcasts sent through the PendingIntent from
 * SptLocationManager.getPendingIntent and hands fresh locations to the ProximityManager.
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Locations are not processed on TV devices
        if (LocationReceiverHelper.isTelevision(context)) {
            return;
        }
        // Without a ProximityManager nobody can take the location, so it is dropped.
        ProximityManager instance = ProximityManager.getInstance(context);
        if (instance == null) {
            return;
        }
        if (!LocationResult.hasResult(intent)) {
            return;
        }
        LocationResult result = LocationResult.extractResult(intent);
        if (result == null) {
            return;
        }
        Location lastLocation = result.getLastLocation();

        // isNewLocation also records the location time. Call it once per location, before
        // processing, or the next location is measured against the wrong time.
        if (!LocationReceiverHelper.isNewLocation(context, lastLocation)) {
            return;
        }
        processLocation(context, lastLocation, instance);
    }

    /**
     * Runs on the receiver's thread. Any exception from the callback is logged and stored as an
     * error record instead of escaping onReceive.
     */
    private void processLocation(Context context, Location lastLocation, LocationReceivedCallback callback) {
        Runnable task = () -> dispatchLocation(callback, context, lastLocation);
        try {
            task.run();
        } catch (Exception e) {
            reportError(context, e);
        }
    }

    private void reportError(Context context, Exception e) {
        String stackTrace;
        stackTrace = Log.getStackTraceString(e);
        LogManager.error("Android GeoDataManager", "Error while processing location" + stackTrace);
        ErrorRecord errorRecord = new ErrorRecord("Android GeoDataManager",
                "Error while processing location",
                stackTrace,
                null);
        new ErrorReportManager(context).storeError(context, errorRecord);
    }

    /**
     * Hands the received location over to the registered callback.
     *
     * @param callback
     * @param context
     * @param location
     */
    public static void dispatchLocation(LocationReceivedCallback callback, Context context, Location location) {
        notifyReceived(callback, context, location);
    }

    private static void notifyReceived(LocationReceivedCallback callback, Context context, Location location) {
        callback.onLocationReceived(context, location);
    }

}
