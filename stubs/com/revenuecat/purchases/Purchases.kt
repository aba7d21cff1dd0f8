// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases): the billing service is not rebuilt here.
// The store answers unpaid: nothing is bought and no entitlement is active. Only members the built code calls.
package com.revenuecat.purchases

class Purchases private constructor() {

    /** What the store knows of this user: nothing bought. Only tests may replace it. */
    var purchaserInfo = PurchaserInfo(emptyMap(), emptySet())

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()
    }
}

fun Purchases.getPurchaserInfoWith(onSuccess: (PurchaserInfo) -> Unit) = onSuccess(purchaserInfo)

class PurchaserInfo(val entitlements: Map<String, EntitlementInfo>, val allPurchasedSkus: Set<String>)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

/** A product the store offers, in an offering. */
class Package(val identifier: String, val product: StoreProduct)

class StoreProduct(val sku: String, val title: String, val price: String)
