package app.premium

/**
 * The case of [PurchasePackageWrapper.applySubscriptionState] for each purchase type, numbered from 1 in
 * CoreProductType's order: 1 no-ads-old and 2 no-ads (no ads), 3 pro (pro and no ads).
 */
object PurchaseTypeMapping {
    val cases = intArrayOf(1, 2, 3)
}
