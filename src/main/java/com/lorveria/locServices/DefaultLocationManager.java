package com.lorveria.locServices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;

/**
 * Backend on the platform LocationManager. It makes a 10 s one-shot listener request and a
 * periodic network request through the broadcast PendingIntent.
 */
class DefaultLocationManager extends SptLocationManager {
    private LocationListener locationListener;
    private LocationManager locationManager;

    /**
     * Failures are only logged, so the fields may stay null. Later calls run inside try blocks
     * that catch the resulting exceptions.
     */
    public DefaultLocationManager(Context context) {
        try {
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            createLocationListener(context);
        } catch (Exception exception) {
            LogManager.error("SPTLocationManagerDefault", "Issue while creating SPTLocationManagerDefault: " + exception);
        }
    }

    private void createLocationListener(final Context context) {
        this.locationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            // Only a fix that beats lastLocation under shouldReplaceLocation is stored and
            // forwarded.
            @Override
            public void onLocationChanged(Location location) {
                GeoLocation geoLocation = new GeoLocation(context, location);
                if (shouldReplaceLocation(geoLocation, lastLocation)) {
                    lastLocation = geoLocation;
                    if (locationCallback != null) {
                        locationCallback.onLocationReceived(context, location);
                    }
                }
            }
        };
    }

    @Override
    public void requestLocationUpdates(final Context ctx) {
        try {
            if (SptLocationManager.hasFineLocationPermission(ctx)) {
                if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, this.locationListener);
                }
                if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, this.locationListener);
                }
            } else {
                if (!hasCoarseLocationPermission(ctx)) {
                    return;
                }
                if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, this.locationListener);
                }
            }
        } catch (Exception exception) {
            LogManager.error("SPTLocationManagerDefault", "Issue while requesting active location: " + exception);
        }
        // Set even if registration threw, so the timeout below still clears it.
        this.requestInFlight = true;

        // After 10000 ms the listener is removed and the flag is cleared. If a location exists,
        // every waiting callback gets it and the list is emptied. Otherwise the callbacks stay
        // queued for a later request.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (SptLocationManager.hasFineLocationPermission(ctx) || SptLocationManager.hasCoarseLocationPermission(ctx)) {
                        DefaultLocationManager.this.locationManager.removeUpdates(DefaultLocationManager.this.locationListener);
                    }
                    requestInFlight = false;
                    if (DefaultLocationManager.this.lastLocation != null) {
                        for (SptLocationManager.GeoDataCallback callback : DefaultLocationManager.this.geoDataCallbacks) {
                            callback.onGeoDataReceived(DefaultLocationManager.this.lastLocation);
                        }
                        DefaultLocationManager.this.geoDataCallbacks.clear();
                    }
                } catch (Exception exception) {
                    LogManager.error("SPTLocationManagerDefault", "Issue while checking for location permission: " + exception);
                }
            }
        }, 10000);
    }

    @Override
    public void requestLocationRefresh(Context context) {
        try {
            // The remote setting is in minutes. Example: 15 gives 900000 ms.
            long refreshInterval = RemoteParameters.Companion.getInstance(context).getSdk().getUpdateInterval() * 60000L;
            // Updates go to LocationReceiver through the PendingIntent, not to the listener.
            if (SptLocationManager.hasFineLocationPermission(context) || this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, refreshInterval, 0.0f, getPendingIntent(context));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes only the listener. The PendingIntent request from requestLocationRefresh is left
     * registered.
     */
    @Override
    public void unregisterListeners(Context context) {
        try {
            if (SptLocationManager.hasFineLocationPermission(context) && this.locationManager != null) {
                this.locationManager.removeUpdates(this.locationListener);
            }
        } catch (Exception exception) {
            LogManager.error("SPTLocationManagerDefault", "Issue while unregistering Listeners: " + exception);
        }
    }

    @Override
    public void onUpdatesFinished() {
        notifyUpdateCallbacks(true);
    }
}
