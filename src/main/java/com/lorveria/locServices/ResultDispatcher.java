package com.lorveria.locServices;

import android.content.Context;

public final class ResultDispatcher implements SptLocationManager.LocationUpdateCallback {
    public final int mode;
    public final SptLocationManager owner;
    public final Context context;


    public ResultDispatcher(SptLocationManager owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onUpdateResult(boolean success) {
        // Mode 0 schedules updates; any other mode value stops them.
        switch (this.mode) {
            case 0:
                SptLocationManager.scheduleUpdatesFor(
                        this.owner, this.context, success);
                return;
            default:
                SptLocationManager.stopUpdatesFor(
                        this.owner, this.context, success);
        }
    }
}
