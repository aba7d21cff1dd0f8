package com.k.basemanager.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Schedules a {@link Runnable} to run after a specified delay when passed to {@link ThrottledScheduler#schedule(Runnable)}.
 *
 * Multiple subsequent calls to schedule will result in only the most recent request being executed.
 */
public class ThrottledScheduler {

    private ScheduledExecutorService executor;
    private Integer pendingCount;
    private long delayMillis;
    private ReentrantLock lock;

    public ThrottledScheduler(long delayMillis) {
        this.delayMillis = delayMillis;
        this.pendingCount = 0;
        this.lock = new ReentrantLock();
        // One worker thread, so the delayed runnables execute one at a time.
        this.executor = Executors.newScheduledThreadPool(1);
    }

    Integer getPendingCount() {
        return pendingCount;
    }

    void setPendingCount(Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    ReentrantLock getLock() {
        return lock;
    }

    /**
     * Schedules the specified task to be run after a specified delay.
     * @param task the task to run
     */
    public void schedule(Runnable task) {
        // Each call adds one pending run. For example, three calls within the delay give counts 3,
        // 2, 1: the first two runs only decrement, and the third runs the task and resets to zero.
        lock.lock();
        try {
            pendingCount++;
        } finally {
            lock.unlock();
        }
        executor.schedule(new ThrottleRunnable(this, task), delayMillis, TimeUnit.MILLISECONDS);
    }
}
