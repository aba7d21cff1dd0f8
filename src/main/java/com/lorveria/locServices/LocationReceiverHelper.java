package com.lorveria.locServices;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;

import com.lorveria.helper.LogManager;
import com.lorveria.helper.SharedPrefHelper;

import java.util.Date;

/**
 * Filters incoming locations and remembers the time of the last accepted one.
 */
public class LocationReceiverHelper {

    private static void storeLocationTime(Context context, long locationTime) {
        SharedPrefHelper.saveLong(context, "last_loc_received_time", locationTime);
    }

    public static boolean isTelevision(Context context) {
        boolean isTv = false;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager is treated as a TV device
        if (uiModeManager == null || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            isTv = true;
        }
        return isTv;
    }
    /**
     * True when the location is less than 5000 ms after the stored time. Example: stored 10000,
     * new 14000 gives 4000, inside the window. A location older than the stored one has a negative
     * difference and also counts as inside.
     */
    public static boolean isWithinThrottleWindow(Context context, long locationTime) {
        return (locationTime - SharedPrefHelper.getLong(context, "last_loc_received_time")) < 5000;
    }

    /**
     * Drops null locations, locations with time 0 and throttled ones. Only accepted locations
     * update the stored time, so dropped ones never move the throttle window.
     */
    public static boolean isNewLocation(Context context, Location location) {
        if (location == null || location.getTime() == new Date(0).getTime() || isWithinThrottleWindow(context, location.getTime())) {
            LogManager.logInternal("LocationReceiverHelper", "Received a new location but dropped it because it" + (location == null ? " was null." : " had non desired time."), LogManager.Level.WARNING);
            return false;
        }
        LogManager.logInternal("LocationReceiverHelper", "************ RECEIVED A NEW LOCATION ****************", LogManager.Level.DEBUG);
        storeLocationTime(context, location.getTime());
        return true;
    }
}
