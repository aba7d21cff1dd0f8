/*
 * Forwards each change received by this androidx Observer to a static GeolocationActivity
 * callback, along with the held activity and the value cast to Response; an integer set once in
 * the constructor decides which of the two callbacks runs.
 */
package com.fenmelio.appconsentv3.ui.ui.geolocation;

import androidx.lifecycle.Observer;

import com.fenmelio.appconsentv3.ui.model.Response;

public final class GeolocationResponseObserver implements Observer {

    // Selects which activity callback this observer dispatches to.
    public final int callbackId;
    public final GeolocationActivity activity;

    public GeolocationResponseObserver(GeolocationActivity geolocationActivity, int i) {
        this.callbackId = i;
        this.activity = geolocationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.callbackId;
        GeolocationActivity geolocationActivity = this.activity;
        // Only 0 selects the first callback; any other value, negative or larger, reaches the
        // second through default.
        switch (i) {
            case 0:
                // A delivered value that is neither null nor a Response makes this cast throw
                // ClassCastException.
                GeolocationActivity.onFirstResponse(geolocationActivity, (Response) obj);
                return;
            default:
                GeolocationActivity.onSecondResponse(geolocationActivity, (Response) obj);
                return;
        }
    }
}
