/*
 * Keeps the last received location in static fields shared across the process; -999.9 for both
 * coordinates means no update has been received yet.
 */
package com.zendelia.visx.sdk.util;

import android.location.Location;

import clock.TimeProvider;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class LocationHelper {
    public static double latitude = -999.9;
    public static double longitude = -999.9;
    public static long ageSeconds;
    public static String provider = "";
    public static float accuracy = 0.0f;
    public static boolean hasLocation = false;

    public static void updateLocation(Location inLocation) {
        latitude = inLocation.getLatitude();
        longitude = inLocation.getLongitude();
        provider = inLocation.getProvider();
        accuracy = inLocation.getAccuracy();
        long lastTime = inLocation.getTime();
        Date lastDate = new Date(lastTime);
        // The age is the current time from TimeProvider minus the fix time, truncated to whole
        // seconds; a fix 90,500 ms old gives 90.
        ageSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeProvider.currentTimeMillis() - lastDate.getTime());
    }
}
