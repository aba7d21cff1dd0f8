/*
 * Prepares a new location before it joins a movement trace, and caps the trace's length. A
 * location that is already in the trace, or that has not moved far enough from the trace's last
 * point, yields null. Otherwise its speed is set from the previous point, which is taken from the
 * list or, for an empty list, from LocationStore. The oldest entry is then dropped if the list is
 * over its configured maximum.
 */
package com.lorveria.events;

import android.content.Context;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.metadata.cache.RemoteParameters;

import java.util.concurrent.CopyOnWriteArrayList;

public class TraceLocationUtils {

    /**
     * Returns the same nextLocation object with its speed set, or null when it is a duplicate (by
     * equals) or has not moved since the list's last entry; the list itself is not appended to
     * here.
     */
    public static GeoLocation appendLocation(Context context, GeoLocation nextLocation, CopyOnWriteArrayList<GeoLocation> locations) {

        GeoLocation previousLocation;

        // A null or empty list skips both the duplicate and the movement checks.
        if (null != locations && locations.size() > 0) {
            if (locations.contains(nextLocation)) return null;

            previousLocation = locations.get(locations.size() - 1);

            if (!SpeedCalculator.hasMovedSinceLast(context, nextLocation, previousLocation)) return null;


        } else {

            previousLocation = LocationStore.getLastLocation(context);
        }


        // With no previous point, speed is left unset and trimming is skipped.
        if (null != previousLocation) {
            nextLocation.setSpeed(SpeedCalculator.getSpeed(context, nextLocation, previousLocation));

            // Drop the oldest location once the trace exceeds its maximum size
            trimList(context, locations);
        }

        return nextLocation;
    }

    private static void trimList(Context context, CopyOnWriteArrayList<GeoLocation> locations) {
        int currentLength = 0;

        if (null != locations) {
            currentLength = locations.size();

        }
        int maxLocation = RemoteParameters.ConfigProvider.get(context).getTrace().getMaxTraceSize();
        // Removes only one element per call, so the list shrinks by at most one: with max 50 and
        // 51 entries, index 0 goes and 50 remain.
        if (currentLength > 0 && currentLength > maxLocation) {

            locations.remove(0);
        }
    }


}
