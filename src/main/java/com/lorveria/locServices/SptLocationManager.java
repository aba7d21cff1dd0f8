package com.lorveria.locServices;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStateHolder;
import com.lorveria.permissions.LocPermUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the location backends. One shared instance holds the last location, pending geo-data
 * callbacks and queued update callbacks.
 */
public abstract class SptLocationManager {

    public final Handler handler = new Handler();
    public boolean requestInFlight = false;
    public GeoLocation lastLocation = null;
    public LocationReceivedCallback locationCallback;
    public ConsentStateHolder consentStateHolder;
    public List<GeoDataCallback> geoDataCallbacks = new ArrayList<>();
    private boolean isUpdating;
    private final ArrayList<LocationUpdateCallback> updateCallbacks = new ArrayList<>();
    private static SptLocationManager instance;

    /**
     * The backend is chosen on the first call only, from that call's context. Later calls only
     * replace the consent state holder and location callback.
     */
    public static synchronized SptLocationManager getInstance(Context context, ConsentStateHolder consentStateHolder, LocationReceivedCallback locationCallBack) {
        // The manager is built only once
        if (instance == null) {
            instance = createManager(context);
        }

        // always update the callback and consent state holder
        instance.consentStateHolder = consentStateHolder;
        instance.locationCallback = locationCallBack;
        return instance;
    }

    /**
     * The backend depends on whether Play Services is available and on its versionCode. Any
     * exception, such as the package not being installed, falls back to DefaultLocationManager.
     */
    private static SptLocationManager createManager(Context context) {
        try {

            int playServicesVersion = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
            if (isPlayServicesAvailable(context)&&(playServicesVersion>=1160000)) {
                LogManager.logInternal("abstract SPTLocationManager", "SPTLocationManagerFusedClient", LogManager.Level.DEBUG);
                return new FusedClientLocationManager(context);
            } else if (isPlayServicesAvailable(context)&&(playServicesVersion>=3200000)) {
                LogManager.logInternal("abstract SPTLocationManager", "SPTLocationManagerFused", LogManager.Level.DEBUG);
                return new FusedLocationManager(context);
            }else{
                LogManager.logInternal("abstract SPTLocationManager", "SPTLocationManagerDefault", LogManager.Level.DEBUG);
                return new DefaultLocationManager(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.logInternal("abstract SPTLocationManager", "SPTLocationManagerDefault", LogManager.Level.DEBUG);
            return new DefaultLocationManager(context);
        }
    }
    private static boolean isPlayServicesAvailable(Context context) {
        int status = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }

    /**
     * Request code 84 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for
     * LocationReceiver before a new one is made.
     */
    @SuppressLint("WrongConstant")
    public PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationReceiver.class);
        // Above API 30 a mutability flag is required. FLAG_MUTABLE lets location services add the
        // result extras that LocationReceiver reads.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return PendingIntent.getBroadcast(context, 84, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT |
                            PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, 84,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
    }

    /**
     * isUpdating is set first so canLaunchLocationUpdate refuses a second start. The dispatcher is
     * queued before onUpdatesFinished, which decides when queued callbacks are notified.
     */
    public void startUpdates(Context context) {
        isUpdating = true;
        ResultDispatcher dispatcher = new ResultDispatcher(this, context, 0);
        addUpdateCallback(dispatcher);
        onUpdatesFinished();
    }

    public void stopUpdates(Context context) {
        isUpdating = false;
        ResultDispatcher dispatcher = new ResultDispatcher(this, context, 1);
        addUpdateCallback(dispatcher);
        onUpdatesFinished();
    }

    /**
     * With schedule false only the flag is cleared. Nothing is unregistered here.
     */
    private void scheduleUpdates(Context context, boolean schedule) {
        if (schedule) {
            requestLocationRefresh(context);
            return;
        }
        isUpdating = false;
    }

    private void stopUpdatesIf(Context context, boolean stop) {
        if (stop) {
            unregisterListeners(context);
        }
    }

    /**
     * Callbacks added while a request is in flight wait for that request's result instead of
     * starting another.
     */
    public synchronized void addGeoDataCallback(Context context, GeoDataCallback callback) {
        geoDataCallbacks.add(callback);
        if(!requestInFlight) {
            requestLocationUpdates(context);
        }
    }

    public abstract void requestLocationUpdates(Context context);

    public abstract void requestLocationRefresh(Context context);

    public abstract void unregisterListeners(Context context);

    public static boolean hasFineLocationPermission(Context context) {
        LocPermUtils locPermUtils = new LocPermUtils();
        return locPermUtils.hasFineLocation(context);
    }

    /**
     * Checks coarse location permission.
     */
    public static boolean hasCoarseLocationPermission(Context context) {
        LocPermUtils locPermUtils = new LocPermUtils();
        return locPermUtils.hasCoarseLocation(context);
    }

    private synchronized void addUpdateCallback(LocationUpdateCallback callback) {
        updateCallbacks.add(callback);
    }

    /**
     * Each queued callback is notified at most once, and the list is emptied afterwards. Null
     * entries are skipped.
     */
    public synchronized void notifyUpdateCallbacks(boolean result) {
        for (LocationUpdateCallback callback : updateCallbacks) {
            if (callback != null) {
                callback.onUpdateResult(result);
            }
        }
        updateCallbacks.clear();
    }

    public boolean canLaunchLocationUpdate() {
        if (isUpdating) {
            LogManager.logInternal("SPTLocationManager", " - ALREADY isUpdatingLocation -> RETURN ", LogManager.Level.DEBUG);
            return false;
        }
        LogManager.logInternal("SPTLocationManager", " => canLaunchLocationUpdate : true", LogManager.Level.DEBUG);
        return true;
    }

    public abstract void onUpdatesFinished();


    public interface LocationUpdateCallback {
        void onUpdateResult(boolean result);
    }

    public interface GeoDataCallback {
        void onGeoDataReceived(GeoLocation geoLocation);
    }

    public static void scheduleUpdatesFor(SptLocationManager manager, Context context, boolean schedule) {
        manager.scheduleUpdates(context, schedule);
    }

    public static void stopUpdatesFor(SptLocationManager manager, Context context, boolean stop) {
        manager.stopUpdatesIf(context, stop);
    }

    // Decides from time, accuracy and provider whether the new location is better than the current one
    public boolean shouldReplaceLocation(GeoLocation geoLocation, GeoLocation currentLocation) {
        if (currentLocation == null) {
            return true;
        }
        // Positive means the new fix is later. More than 2000 ms newer always replaces, and more
        // than 2000 ms older never does.
        long time = geoLocation.getTime() - currentLocation.getTime();
        boolean result = true;
        boolean isSignificantlyNewer = time > 2000;
        boolean isSignificantlyOlder = time < -2000;
        boolean isNewer = time > 0;
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // Truncated to whole metres, so a difference under 1 m counts as equal. A larger accuracy
        // value means a worse fix.
        int accuracy = (int) (geoLocation.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracy > 0;
        boolean isMoreAccurate = accuracy < 0;
        boolean isSignificantlyLessAccurate = accuracy > 200;
        boolean stringsEqual = stringsEqual(geoLocation.getProvider(), currentLocation.getProvider());
        if (isMoreAccurate) {
            return true;
        }
        // Inside ±2 s: a more accurate fix always wins. A fix that is not newer and not more
        // accurate is rejected. A newer, less accurate fix is kept only if it is from the same
        // provider and at most 200 m worse. Example: current 20 m by gps, new 150 m by gps 1500 ms
        // later gives 130, so it replaces. At 250 m the 230 m difference rejects it.
        if (!isNewer || isLessAccurate) {
            if (!isNewer || isSignificantlyLessAccurate || !stringsEqual) {
                result = false;
            }
            return result;
        }
        return true;
    }

    /**
     * Null-safe. Two nulls are equal.
     */
    private boolean stringsEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
