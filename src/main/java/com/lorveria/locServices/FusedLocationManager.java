package com.lorveria.locServices;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;

import java.util.concurrent.TimeUnit;

/**
 * Location manager that requests the current location using a provided context.
 * If the applications is not allowed to get the location, nothing will be performed.
 */
class FusedLocationManager extends SptLocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null if the builder throws; the later calls on it then throw, and their own catch
     * blocks log that.
     */
    private GoogleApiClient apiClient;
    /**
     * Periodic request for pending-intent updates. It is rebuilt from remote parameters in
     * createIntervalRequest.
     */
    private LocationRequest   intervalRequest = new LocationRequest();
    private LocationListener  locationListener;
    /**
     * Shared by every active request. Each call to requestLocationUpdates sets its priority again
     * before using it.
     */
    private final LocationRequest activeRequest = new LocationRequest();

    /**
     * FusedLocationManager constructor
     *
     * @param context a Context to get the system service, current app is needed
     */
    public FusedLocationManager(@NonNull Context context) {
        // Each step has its own try block, so a failure in one leaves only that field unset and
        // the object is still built.
        try {
            buildGoogleApiClient(context);
            createLocationListener(context);
            createIntervalRequest(context);
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while creating SPTLocationManagerFused: " + e);
        }
    }

    /**
     * To build a Google API Client to request Location Services
     *
     * @param context the context used to build the client
     */
    private synchronized void buildGoogleApiClient(@NonNull Context context) {
        try {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while creating buildGoogleApiClient: " + e);
        }
    }

    /**
     * Prepare the Callback to retrieve the Location
     *
     * @param context the context passed along with received locations
     */
    private void createLocationListener(@NonNull Context context) {
        try {
            // Stored location and callback change only when shouldReplaceLocation accepts the new
            // fix. Other fixes are dropped without notice.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    try{
                        GeoLocation newLocation = new GeoLocation(context, location);
                        if (shouldReplaceLocation(newLocation, lastLocation)) {
                            lastLocation = newLocation;

                            if (locationCallback != null) {
                                locationCallback.onLocationReceived(context, location);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while building or comparing a fix drops that fix only; the
                        // listener stays registered.
                        LogManager.error("SPTLocationManagerFused", "Issue while comparing locations: " + e);
                    }
                }
            };
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while building location listener: " + e);
        }
    }

    /**
     * Building request for the Listener (how often and at which frequency)
     *
     * @param context the context used to read the remote parameters
     */
    private void createIntervalRequest(@NonNull Context context) {
        intervalRequest = new LocationRequest();

        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        // The remote value is in minutes. For example, 15 minutes gives 900,000 ms.
        long interval = TimeUnit.MINUTES.toMillis(params.getSdk().getUpdateInterval());
        intervalRequest.setInterval(interval);
        // Fixes come no more often than once a minute (60,000 ms), whatever the remote interval
        // is.
        intervalRequest.setFastestInterval(60 * 1000);
        intervalRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * Request location to the Location provider (either when it's a foreground or background)
     *
     * @param context a Context to get the system service, current app is needed
     */
    @Override
    public void requestLocationUpdates(@NonNull Context context) {
        try {
            // Fine location permission takes precedence and asks for high accuracy. Coarse-only
            // permission falls back to balanced power.
            if (hasFineLocationPermission(context)) {
                activeRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            }
            else if (hasCoarseLocationPermission(context)) {
                activeRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            } else {
                // no permissions to use location
                return;
            }
            // With the client not connected, nothing is requested and no timer is posted, so
            // queued geo-data callbacks stay pending.
            if (apiClient.isConnected()) {

                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, activeRequest, locationListener);
                requestInFlight = true;

                // The active request lasts 10 seconds. After that the listener is removed and the
                // best fix seen so far is delivered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Removal is skipped when both permissions have since been revoked,
                            // but the in-flight flag is still cleared.
                            if (hasFineLocationPermission(context) || hasCoarseLocationPermission(context)) {
                                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
                            }
                            requestInFlight = false;
                            // With no fix yet, queued callbacks are kept for a later request
                            // rather than dropped.
                            if (lastLocation != null){
                                for (GeoDataCallback geoDataCallback : geoDataCallbacks) {
                                    geoDataCallback.onGeoDataReceived(lastLocation);
                                }
                                // Each queued callback fires once per delivered fix.
                                geoDataCallbacks.clear();
                            }
                        } catch (Exception e) {
                            LogManager.error("SPTLocationManagerFused", "Issue while checking for permissions: " + e);
                        }
                    }
                }, 10000);
            }
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while requesting active location: " + e);
        }
    }

    /**
     * Starts periodic location updates delivered to the pending intent
     *
     * @param context a Context to get the system service, current app is needed
     */
    @Override
    public void requestLocationRefresh(@NonNull Context context) {
        try {
            // Periodic updates need the fine location permission; coarse permission alone does
            // not start them.
            if (hasFineLocationPermission(context)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, intervalRequest, getPendingIntent(context));
            }
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while starting Listening for Locations: " + e);
        }
    }

    @Override
    public void unregisterListeners(@NonNull Context context) {
        try {
            // Removal only runs while the client is connected; otherwise the pending-intent
            // updates stay registered.
            if (apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, getPendingIntent(context));
            }
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while unregistering listeners: " + e);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Reports the connect outcome to waiting callbacks: true here, false in
            // onConnectionFailed. Exactly one of the two runs per connect attempt.
            notifyUpdateCallbacks(true);
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while sending connection result: " + e);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        try {
            notifyUpdateCallbacks(false);
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while sending connection result on connection failed: " + e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        try {
            // Reconnecting leads back to onConnected or onConnectionFailed, which notify the
            // callbacks.
            if (apiClient != null) {
                apiClient.reconnect();
            }
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while attempting to reconnect: " + e);
        }
    }

    /**
     * Connects the API client, or reports success right away if it is already connected.
     */
    @Override
    public void onUpdatesFinished() {
        try {
            // When not connected, the result is reported later from onConnected or
            // onConnectionFailed, not from this call.
            if (!apiClient.isConnected()) {
                apiClient.connect();
            } else {
                notifyUpdateCallbacks(true);
            }
        } catch (Exception e) {
            LogManager.error("SPTLocationManagerFused", "Issue while requesting for connection: " + e);
        }
    }
}
