/*
 * Mirrors a coroutine job's final state onto the future that wraps it.
 */
package app.future

import java.util.concurrent.CancellationException

class JobCompletionHandler<R : Any>(private val future: JobListenableFuture<R>) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when (throwable) {
            // Normal completion requires the result to be set already; otherwise require throws.
            null -> require(future.underlying.isDone)
            is CancellationException -> future.underlying.cancel(true)
            else -> future.underlying.setException(throwable.cause ?: throwable)
        }
    }
}
