package com.lorveria.network.callback;

import android.content.Context;

import com.lorveria.metadata.ErrorRecord;

import org.json.JSONObject;

/**
 * Stand-in for the location SDK's request callback (not in the bundled sources; its callers import
 * it under three package names, joined here): how ApiManager reports a JSON answer, a request that
 * could not be sent, or a server error.
 */
public interface ApiCallback {
    void onSuccess(Context context, JSONObject response);

    void onFailure(Context context);

    void onError(Context context, ErrorRecord errorRecord);
}
