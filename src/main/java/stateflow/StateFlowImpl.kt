package stateflow

import channels.BufferOverflow
import sharedflow.AbstractSharedFlow
import sharedflow.NullValue
import sharedflow.StateFlowSlotHolder
import coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import jobs.Continuation2
import jobs.Job

/**
 * Stores NullValue instead of null, so _state never holds null and collect can use null to mean
 * "nothing emitted yet".
 */
@Suppress("UNCHECKED_CAST")
class StateFlowImpl<T>(
    initialState: Any, // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, AsyncResult<T>, StateFlowSlotHolder<T> {

    /**
     * An even version means idle and an odd one means some setValue call is still notifying the
     * slots.
     */
    @Volatile
    private var _state: Any = initialState // T | NULL

    // Synchronized with lock
    @JvmField
    var version = 0 // odd while the slots are being notified of an update

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): AsyncResult<T> =
        fuseImpl(context, capacity, onBufferOverflow)

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    override suspend fun collect(collector: FlowCollector<T>) {
        // The slot is freed in finally, so it is returned even when emit throws or the collector
        // is cancelled.
        val slot = allocateSlot()
        try {
            if (collector is SuspendingFlowCollector<*>) collector.onCollectStart()
            val collectorJob = coroutineContext[Job]
            // The loop is arranged so that it starts delivering current value without waiting first
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // This loop runs until cancellation or an exception in emit
            while (true) {
                // The most recent state is read on each pass, so stale values are conflated
                var newState = _state
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()
                // Conflate value emission using equality
                if (oldState == null || oldState != newState) {
                    // oldState starts as null, so the first pass always delivers the current value
                    // without waiting.
                    collector.emit((if (newState === NullValue) null else newState) as T)
                    oldState = newState
                }
                // Note: if awaitPending throws CancellationException, then it will go to finally block
                if (slot._state.getAndSet(NONE)!! !== PENDING) // no update since the last check
                    // The swap to NONE has already cleared any mark, so one later update is enough
                    // to flag this slot again.
                    slot.awaitPending() // returns normally or cancellable exception
            }
        } finally {
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        setValue(value)
    }

    override fun setValue(value: T) {
        // Null is stored as NullValue; the equality check below therefore also skips repeated
        // nulls.
        val newState = value ?: NullValue
        var curSlots: Array<StateFlowSlot?>?
        var newVersion: Int
        synchronized(this) {
            if (_state == newState) return // Nothing to do -- same state
            _state = newState
            // An odd version means another call is still notifying the slots
            if ((version and 1) != 0) {
                // The version stays odd but now differs from the notifier's copy, so its check
                // below fails and it makes another pass. For example, a notifier holding 5 finds
                // 7, goes round again, then sets 8.
                version += 2 // makes that call go over the slots once more
                return
            }
            newVersion = version + 1 // make it odd while the slots are notified
            version = newVersion
            curSlots = slots // read current reference to collectors under this lock
        }
        // Collectors are resumed outside the lock, so resumed code never runs while this object is
        // held.
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) o2s@while (true) {
                    val oldObserverState = slot._state.value ?: break@o2s
                    if (oldObserverState === PENDING) break@o2s // already pending
                    if (oldObserverState === NONE) { // promote from NONE to PENDING state
                        // A failed compareAndSet means the slot changed meanwhile, and the inner
                        // loop reads it again.
                        if (slot._state.compareAndSet(oldObserverState, PENDING)) break@o2s
                    } else { // a suspended collector: reset to NONE and resume it
                        if (slot._state.compareAndSet(oldObserverState, NONE)) {
                            (oldObserverState as Continuation2<Unit>).resumeWith(Result.success(Unit))
                            break@o2s
                        }
                    }
                }
            }
            synchronized(this) {
                if (version == newVersion) { // nothing changed the version --> we can finish
                    version = newVersion + 1 // make version even (mark as complete) and quit
                    return
                }
                // otherwise will have to retry
                newVersion = version // read current version
                curSlots = slots // and current slots
            }
        }
    }
}
