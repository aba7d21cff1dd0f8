/*
 * Routes each value delivered to this androidx Observer to one of two static StackActivity
 * callbacks, chosen by an integer fixed at construction, passing the held activity and the value
 * cast to Response.
 */
package com.fenmelio.appconsentv3.ui.ui.consentable.stack;

import androidx.lifecycle.Observer;

import com.fenmelio.appconsentv3.ui.model.Response;

public final class StackResponseObserver implements Observer {

    // Selects which activity callback this observer dispatches to.
    public final int callbackId;
    public final StackActivity activity;

    public StackResponseObserver(StackActivity stackActivity, int i) {
        this.callbackId = i;
        this.activity = stackActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.callbackId;
        StackActivity stackActivity = this.activity;
        // Id 0 goes to the first callback; every other id, such as 1 or 5, falls through to the
        // default branch.
        switch (i) {
            case 0:
                StackActivity.onFirstResponse(stackActivity, (Response) obj);
                return;
            default:
                StackActivity.onSecondResponse(stackActivity, (Response) obj);
                return;
        }
    }
}
