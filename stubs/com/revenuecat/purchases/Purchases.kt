// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases): the billing service is not rebuilt here.
// The store answers unpaid: nothing is bought, no entitlement is active, a purchase is not allowed, a restore
// finds nothing. Only members the built code calls (it mixes the SDK's PurchaserInfo and CustomerInfo forms).
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction
import fr.dravaza.meteoagricoleapp.util.enums.CoreProductType
import java.util.UUID

class Purchases private constructor() {

    /** What the store knows of this user: nothing bought. Only tests may replace it. */
    var customerInfo = CustomerInfo(emptyMap(), emptySet(), emptySet())

    val appUserID = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    /** The store's offering: the app's subscriptions (ids of util/enums/CoreProductType.kt), yearly prices. */
    internal val offerings = Offerings(Offering("default", listOf(
        Package(CoreProductType.PRO.productIdentifier, StoreProduct(CoreProductType.PRO.productIdentifier, "Pro", Price("9,99 €"))),
        Package(CoreProductType.NO_ADS.productIdentifier, StoreProduct(CoreProductType.NO_ADS.productIdentifier, "Sans publicité", Price("2,99 €"))))))

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) = callback.onReceived(customerInfo)

    /** Nothing is cached here: every read gives the store's answer. */
    fun invalidateCustomerInfoCache() {}

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()

        @JvmStatic
        fun configure(context: Context, apiKey: String) = sharedInstance
    }
}

fun Purchases.getPurchaserInfoWith(onSuccess: (PurchaserInfo) -> Unit) = onSuccess(customerInfo)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) = onSuccess(offerings)

/** The store takes no payment here: every purchase ends as not allowed. */
fun Purchases.purchasePackageWith(
    activity: Activity, packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction, CustomerInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not allowed on this device"), false)

fun Purchases.restorePurchasesWith(onSuccess: (CustomerInfo) -> Unit) = onSuccess(customerInfo)

class CustomerInfo(
    val entitlements: Map<String, EntitlementInfo>,
    val allPurchasedSkus: Set<String>,
    val activeSubscriptions: Set<String>
)

typealias PurchaserInfo = CustomerInfo

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class Offerings(val current: Offering?)

class Offering(val identifier: String, val availablePackages: List<Package>)

/** A product the store offers, in an offering. */
class Package(val identifier: String, val product: StoreProduct)

class StoreProduct(val sku: String, val title: String, val price: Price)

class Price(val formatted: String) {
    override fun toString() = formatted
}

class PurchasesError(val code: PurchasesErrorCode, val message: String) {
    override fun toString() = "$code: $message"
}

enum class PurchasesErrorCode { PurchaseNotAllowedError, PurchaseInvalidError }
