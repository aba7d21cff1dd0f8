/*
 * Delayed wrapper that ThrottledScheduler queues on each schedule call. Under the scheduler's
 * lock, each firing decrements the shared pending count, and only the firing that finds the count
 * at one or less runs its task and resets the count to zero.
 */
package com.k.basemanager.network;

class ThrottleRunnable implements Runnable {

    public final Runnable task;
    public final ThrottledScheduler scheduler;

    public ThrottleRunnable(ThrottledScheduler scheduler, Runnable task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        scheduler.getLock().lock();
        try {
            // With three schedules the count reaches 3; the first two firings drop it to 2 and
            // then 1, and the third runs its task.
            if (scheduler.getPendingCount() <= 1) {
                try {
                    task.run();
                } finally {
                    // Resetting in finally means a task that throws still clears the count for
                    // later schedules.
                    scheduler.setPendingCount(0);
                }
            } else {
                scheduler.setPendingCount(scheduler.getPendingCount() - 1);
            }
        } finally {
            scheduler.getLock().unlock();
        }
    }
}
