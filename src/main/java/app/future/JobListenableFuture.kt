/*
 * Exposes a coroutine job as a ListenableFuture backed by a settable future that the job's
 * completion handler updates.
 */
package app.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class JobListenableFuture<R : Any>(
    val job: Job,
    val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    override fun isCancelled(): Boolean = underlying.isCancelled

    init {
        // invokeImmediately runs the handler at once if the job has already finished.
        job.invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler = JobCompletionHandler(this))
    }

}
