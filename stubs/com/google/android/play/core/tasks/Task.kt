// Stand-in for Play Core 1.x's task API (com.google.android.play.core.tasks), which the Play review
// stand-in answers with: a finished task hands its outcome to each listener on the main thread.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    val result: T get() = if (exception == null) value as T else throw RuntimeException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }
}
