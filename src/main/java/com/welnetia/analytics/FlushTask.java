/*
 * Sends EventManager's queued events as one batch, skipping the send when the manager is disabled
 * or the queue is empty.
 */
package com.welnetia.analytics;

import java.util.HashSet;

class FlushTask implements Runnable {
    public final EventManager manager;

    public FlushTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!EventManager.isEnabled(manager)) {
            return;
        }
        if (EventManager.getQueue(manager).isEmpty()) {
            return;
        }
        // Snapshot then clear: events queued during the post wait for the next flush, and
        // SendCallback keeps the snapshot so it can re-queue the batch.
        HashSet queue = (HashSet) EventManager.getQueue(manager).clone();
        EventManager.getQueue(manager).clear();
        EventManager.getSender(manager).postAnalyticsEvents(queue, new SendCallback(this, queue));
    }
}
