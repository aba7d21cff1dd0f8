package com.lorveria.network

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the location SDK's delayed task queue (not in the bundled sources). Tasks run on the
 * main thread, in order, each after the queue's delay. execute queues every task; enqueue is the
 * rate-limited form: while a task waits, further ones are dropped.
 */
class TaskQueue(private var delayMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending = false

    /** The delay in seconds. */
    fun setDelay(seconds: Int) {
        delayMs = seconds * 1000L
    }

    fun execute(task: Runnable) {
        handler.postDelayed(task, delayMs)
    }

    fun enqueue(task: Runnable) {
        if (pending) return
        pending = true
        handler.postDelayed({
            pending = false
            task.run()
        }, delayMs)
    }
}
