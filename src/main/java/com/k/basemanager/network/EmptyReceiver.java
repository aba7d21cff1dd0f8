/*
 * Broadcast receiver whose onReceive ignores every intent and context it is given.
 */
package com.k.basemanager.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An empty implementation of {@link BroadcastReceiver}
 */
public class EmptyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
