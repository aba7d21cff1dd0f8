package app.subscription

import kotlinx.coroutines.delay

/**
 * Coroutine lancé à partir de [SubscriptionSheet.onPackageSelected].
 */
suspend fun adapterRefreshCoroutine(fragment: SubscriptionSheet) {
    // Pauses 200 ms, then refreshes positions 1 through 5; position 0 is not refreshed.
    delay(200)
    fragment.adapter?.notifyItemRangeChanged(1, 5)
}
