package com.lorveria.events

import android.content.Context
import com.lorveria.metadata.cache.params.SdkConfig
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Stateless rate-limiting logic for network IP requests.
 *
 * Tracks two independent throttle axes:
 * - **Hourly rate limit** — resets every hour and caps total requests via [shouldThrottle].
 * - **Push interval window** — enforces a minimum gap between requests via [isWithinInterval].
 *
 * All state is stored in [IpAddressStore] (backed by SharedPreferences). [recordRequest] is
 * called for every request that is not throttled to update the counters.
 */
internal object RequestThrottle {

    /**
     * Counters are updated only for the limits that are active (value above 0).
     */
    fun recordRequest(context: Context, config: SdkConfig, store: IpAddressStore = IpAddressStore) {
        if (config.getPepitoIntervalSeconds() > 0) {
            store.setLastTime(context)
        }
        if (config.getPepitoRequestsPerHour() > 0) {
            val hourStarted = store.getHourStarted(context)
            when {
                // The first recorded request only starts the window; the count is left as it is.
                hourStarted == 0L -> store.setHourStarted(context)
                // abs() means a clock moved backwards by more than an hour also starts a new
                // window.
                abs(System.currentTimeMillis() - hourStarted) > TimeUnit.HOURS.toMillis(1) -> {
                    store.setHourStarted(context)
                    // The request being recorded is counted as the first of the new window.
                    store.setCountThisHour(context, 1)
                }

                else -> store.setCountThisHour(context, store.getCountThisHour(context) + 1)
            }
        }
    }

    fun shouldThrottle(
        context: Context,
        ipRequestLimitPerHour: Int
    ): Boolean {
        // A limit of 0 turns the hourly cap off.
        if (ipRequestLimitPerHour == 0) {
            return false
        }

        // An expired window resets the count to 0 and lets the request through.
        if (isHourExpired(context)) {
            resetHourCount(context)
            return false
        }

        // Example: with a limit of 5, requests are blocked only once the stored count reaches 6.
        return isCountExceeded(context, ipRequestLimitPerHour)
    }

    fun isWithinInterval(
        context: Context,
        ipSamePostWinInSecs: Int,
        lastTime: Long = IpAddressStore.getLastTime(context),
        now: Long = System.currentTimeMillis()
    ): Boolean {
        // A window of 0 turns the interval check off.
        if (ipSamePostWinInSecs == 0) {
            return false
        }
        // Example: 60 s window, last request 45,000 ms ago; 45,000 < 60,000, so the request is
        // blocked. A lastTime in the future also counts as within the window.
        return (now - lastTime) < TimeUnit.SECONDS.toMillis(ipSamePostWinInSecs.toLong())
    }

    // --- Private helpers ---

    private fun isHourExpired(context: Context): Boolean {
        val hourStarted = IpAddressStore.getHourStarted(context)
        val currentTime = System.currentTimeMillis()
        val difference = abs(currentTime - hourStarted)
        return difference > TimeUnit.HOURS.toMillis(1)
    }

    private fun isCountExceeded(context: Context, limitPerHour: Int): Boolean {
        return IpAddressStore.getCountThisHour(context) > limitPerHour
    }

    private fun resetHourCount(context: Context) {
        IpAddressStore.setHourStarted(context)
        IpAddressStore.setCountThisHour(context, 0)
    }
}
