/*
 * Calls eraseHistory once on its own thread; a non-null value under the error key means onError,
 * and anything else, including an absent key, means onSuccess.
 */
package com.welnetia;

import com.k.basemanager.config.HistoryEraser;

class HistoryRunner extends Thread {

    public final HistoryCallback callback;
    public final HistoryEraser result;

    public HistoryRunner(HistoryCallback callback, HistoryEraser result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.result.eraseHistory().get("error") != null) {
            this.callback.analyticsCallback.onError();
        } else {
            this.callback.analyticsCallback.onSuccess();
        }
    }
}
