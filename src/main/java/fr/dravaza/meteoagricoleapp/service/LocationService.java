/*
 * Android service that logs each bind request and returns no binder, so clients cannot bind to it.
 */
package fr.dravaza.meteoagricoleapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

public final class LocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("📍 LocationService: onBind");
        // A null binder means binding clients get no interface to call.
        return null;
    }
}
