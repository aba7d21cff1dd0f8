package com.lorveria.locServices;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;

import java.util.concurrent.TimeUnit;

/**
 * Location manager that requests the current location using a provided context.
 * If the applications is not allowed to get the location, nothing will be performed.
 */
class FusedClientLocationManager extends SptLocationManager {

    @NonNull
    private final FusedLocationProviderClient fusedClient;


    /**
     * FusedClientLocationManager constructor
     *
     * @param context a Context to get the system service, current app is needed
     */
    public FusedClientLocationManager(@NonNull Context context) {
        // The provider client needs no connect step, so onUpdatesFinished can report success right
        // away.
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void onUpdatesFinished() {
        notifyUpdateCallbacks(true);
    }

    /**
     * Request location to the Location provider (either when it's a foreground or background)
     *
     * @param context a Context to get the system service, current app is needed
     */
    @Override
    public void requestLocationUpdates(@NonNull final Context context) {
        LocationRequest request = new LocationRequest();
        // Without foreground permission, balanced power is used. No request is skipped for lack of
        // permission here.
        request.setPriority(hasFineLocationPermission(context) ? LocationRequest.PRIORITY_HIGH_ACCURACY :
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        requestInFlight = true;
        // A one-shot request: the first result clears the in-flight flag and unregisters this
        // callback before anything else runs.
        this.fusedClient.requestLocationUpdates(request, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                requestInFlight = false;
                fusedClient.removeLocationUpdates(this);
                // An empty result leaves queued geo-data callbacks pending, since the callback is
                // already removed and no further result arrives.
                if (locationResult != null && locationResult.getLastLocation() != null) {
                    try {
                        Location loc = locationResult.getLastLocation();
                        GeoLocation newLocation = new GeoLocation(context, loc);
                        // Stored location and callback change only when shouldReplaceLocation
                        // accepts the new fix.
                        if (shouldReplaceLocation(newLocation, lastLocation)) {
                            lastLocation = newLocation;

                            if (locationCallback != null) {
                                locationCallback.onLocationReceived(context, loc);
                            }
                        }
                    } catch (Exception e) {
                        LogManager.error("SPTLocationManagerFusedClient", "Issue while requesting active location: " + e);
                    }
                    // Queued callbacks receive the stored location even when the new fix was
                    // rejected, as long as one exists.
                    if (lastLocation != null) {
                        for (GeoDataCallback geoDataCallback : geoDataCallbacks) {
                            geoDataCallback.onGeoDataReceived(lastLocation);
                        }
                        geoDataCallbacks.clear();
                    }
                }
            }

        }, null);
    }

    @Override
    public void requestLocationRefresh(@NonNull Context context) {
        try {
            RemoteParameters params = RemoteParameters.Companion.getInstance(context);
            LocationRequest locRequest = new LocationRequest();
            // The remote value is in minutes. For example, 30 minutes gives 1,800,000 ms. The
            // fastest interval is fixed at 60,000 ms.
            long interval = TimeUnit.MINUTES.toMillis(params.getSdk().getUpdateInterval());
            locRequest.setInterval(interval);
            locRequest.setFastestInterval(60 * 1000);
            locRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            this.fusedClient.requestLocationUpdates(locRequest, getPendingIntent(context));
            LogManager.debug("SPTLocationManagerFusedClient", "Starting to listen for locations");
        } catch (SecurityException e) {
            LogManager.error("SPTLocationManagerFusedClient", "Issue while start listening for locs: " + e);
        }
    }

    @Override
    public void unregisterListeners(Context context) {
        this.fusedClient.removeLocationUpdates(getPendingIntent(context));
    }
}
