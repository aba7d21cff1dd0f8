package com.lorveria.network.callback;

import com.lorveria.metadata.ErrorRecord;

/**
 * Stand-in for the location SDK's low-level network callback (not in the bundled sources; imported
 * under two package names, joined here): how NetworkManager reports an answer, no connection, or an
 * error.
 */
public interface ErrorCallback {
    void onSuccess(Object response);

    void onNoInternet();

    void onError(ErrorRecord errorRecord);
}
