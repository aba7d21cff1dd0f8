/*
 * Receives the history eraser from the manager's history future and runs the erase on a new
 * HistoryRunner thread, so the executor thread does not wait; a failed future goes straight to the
 * caller's onError. The manager argument is not kept.
 */
package com.welnetia;

import com.google.common.util.concurrent.FutureCallback;

import com.k.basemanager.config.AnalyticsCallback;
import com.k.basemanager.config.HistoryEraser;

class HistoryCallback implements FutureCallback {

    public final AnalyticsCallback analyticsCallback;

    public HistoryCallback(BaseManager manager, AnalyticsCallback analyticsCallback) {
        this.analyticsCallback = analyticsCallback;
    }

    @Override
    public void onSuccess(Object o) {
        HistoryEraser result = (HistoryEraser) o;
        new HistoryRunner(this, result).start();
    }

    @Override
    public void onFailure(Throwable t) {
        this.analyticsCallback.onError();
    }
}
