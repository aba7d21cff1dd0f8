/*
 * Receives the result of one batch post started by FlushTask. On success it only logs the status
 * code. On failure it puts the batch back into the manager's queue and logs the error.
 */
package com.welnetia.analytics;

import com.k.basemanager.remote.config.AnalyticsCallback;
import com.k.basemanager.event.Label;

import java.util.HashSet;
import java.util.Map;

class SendCallback implements AnalyticsCallback {

    public final HashSet events;
    public final FlushTask owner;

    public SendCallback(FlushTask owner, HashSet queue) {
        super();
        this.owner = owner;
        this.events = queue;
    }

    @Override
    public void onSuccess(Integer code) {
        EventManager.getLogger(owner.manager).info(
                new StringBuilder("Post Analytics success with status code ").append(code.toString()).toString());
    }

    @Override
    public void onFailure(Map failure) {
        // The failed batch merges with any events queued since, and equal events collapse into
        // one.
        EventManager.getQueue(owner.manager).addAll(this.events);
        String error = (String) failure.get("error");
        Integer code = (Integer) failure.get("status_code");
        EventManager.getLogger(owner.manager).error("Post Analytics failed with status code " + code);
        EventManager.getLogger(owner.manager).error("ERROR: " + error);
        // A status code of 0 is treated as no network, and a "network_down" Label is posted on the
        // manager's event bus.
        if (code == 0) {
            EventManager.getLogger(owner.manager).info("Sending network down notification");
            EventManager.getEventBus(owner.manager).post(new Label("network_down"));
        }
    }
}
