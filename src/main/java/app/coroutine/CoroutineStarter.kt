@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Resumes this continuation through its dispatcher. If that fails, [fatalCompletion]
 * is resumed with the failure and the failure is rethrown.
 */
internal fun Continuation<Unit>.runAndResume(fatalCompletion: Continuation<*>) {
    try {
        // Resuming through the dispatcher can throw before the block runs. The completion is
        // resumed with that failure so nothing waiting on it hangs, and the exception still
        // propagates.
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (exception: Throwable) {
        fatalCompletion.resumeWithException(exception)
        throw exception
    }
}

/**
 * Creates a coroutine from this block and starts it through its dispatcher. If that fails,
 * [completion] is resumed with the failure and the failure is rethrown.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        // The coroutine is created without a dispatcher, and intercepted() makes its first step
        // run on the context's dispatcher. onCancellation is passed on to the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (exception: Throwable) {
        completion.resumeWithException(exception)
        throw exception
    }
}

/**
 * Runs the block in the current thread and completes this coroutine with its result,
 * or returns [COROUTINE_SUSPENDED] when the block suspends or children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.invokeAndResume(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (exception: Throwable) {
        // A synchronous throw becomes a failed state, so it takes the same completion path as a
        // returned value.
        CompletedExceptionally(exception)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // When children are still active this returns COMPLETING_WAITING_CHILDREN and completion
    // happens later, so the caller sees suspension.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failure is rethrown to the caller instead of being returned as a value.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
