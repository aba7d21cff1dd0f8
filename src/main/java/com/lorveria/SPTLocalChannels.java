/*
 * Static public facade that forwards local channel lookups and broadcast receiver registration to
 * ProximityKitFacade.
 */
package com.lorveria;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;

public class SPTLocalChannels {
    public static String EXTRA_CHANNELS_LIST_KEY = "extraChannelsListKey";
    /**
     * Broadcast action name intended for receivers registered through registerBroadcastReceiver.
     */
    public static String BROADCAST_ACTION_KEY = "com.singlespot.broadcast.LOCAL_CHANNELS_CALLBACK";

    @Keep
    public interface Callback {
        void onChannelsDetermined(ArrayList<String> channels);
    }

    public static void getLocalChannels(final Context context, final Callback callback) {
        ProximityKitFacade.getLocalChannels(context, callback);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        ProximityKitFacade.registerLocalChannelsListener(context, receiver);
    }
}
