/*
 * Handles the connectivity broadcasts AnalyticsStartCallback registers it for: each change is
 * logged at error level, and when the network is connected a network_up label goes to the
 * manager's event bus. Connectivity is checked twice, and the second check decides.
 */
package com.welnetia;

import android.content.Context;
import android.content.Intent;

import com.k.basemanager.event.Label;
import com.k.basemanager.network.DeviceUtils;
import com.k.basemanager.network.EmptyReceiver;

class ManagerNetworkReceiver extends EmptyReceiver {

    public final AnalyticsStartCallback manager;

    public ManagerNetworkReceiver(AnalyticsStartCallback manager){
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.manager.manager.mLogger.error("network change " + DeviceUtils.isNetworkConnected(context));
        if(DeviceUtils.isNetworkConnected(context)){
            this.manager.manager.mEventBus.post(new Label("network_up"));
        }
    }
}
