/*
 * Routes device-activation and location callbacks to a ProximityManager, passing along the Context
 * captured at construction. The constructor's kind value decides which identifier handler a
 * trigger reaches.
 */
package com.lorveria;

import android.content.Context;

import com.lorveria.device.DeviceActivation;
import com.lorveria.events.IpAddressProvider;
import com.lorveria.geodata.model.GeoLocation;

public final class ProximityCallback implements DeviceActivation.ActivationListener, IpAddressProvider.LocationCallback, DeviceActivation.DeviceStateListener {
    public final ProximityManager manager;
    public final Context context;
    public final int kind;

    public ProximityCallback(ProximityManager proximityManager, Context context, int kind) {
        this.kind = kind;
        this.manager = proximityManager;
        this.context = context;
    }

    @Override
    public void onTrigger() {
        // A kind of 0 goes to onGaidFetched. Every other value, such as 1 or -5, goes to
        // onIdfvFetched.
        switch (this.kind) {
            case 0:
                this.manager.onGaidFetched(this.context);
                return;
            default:
                this.manager.onIdfvFetched(this.context);
                return;
        }
    }

    @Override
    public void onLocation(GeoLocation geoLocation) {
        // The location is forwarded unchanged, together with the stored context.
        this.manager.handleProcessedLocation(this.context, geoLocation);
    }
}
