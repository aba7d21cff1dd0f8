/*
 * Clears EventManager's scheduled flag so the next enqueue can submit a fresh flush.
 */
package com.welnetia.analytics;

class ResetTask implements Runnable {

    public final EventManager manager;

    public ResetTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        EventManager.setScheduled(manager, false);
    }
}
