/*
 * Connects RevenueCat purchase data to the app's subscription state and to the subscription
 * screen. checkUserPurchase fetches the purchaser info asynchronously, picks the strongest active
 * entitlement and hands it to managePurchase. managePurchase turns a product type into the pro and
 * no-ads flags on SubscriptionViewModel. Each CorePurchase instance wraps one store Package and
 * derives a display title and a list of advantages from its product.
 */
package fr.dravaza.meteoagricoleapp.util

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.CoreProductType
import fr.dravaza.meteoagricoleapp.util.enums.EntitlementIdentifiers
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel
import timber.log.Timber

/**
 * The purchase property is mutable, and title and advantages are recomputed from it on every read.
 */
class CorePurchase(var purchase: Package) {

    // region Companion
    companion object {
        const val REVENUE_CAT_API_KEY = "REVENUECAT_API_KEY_PLACEHOLDER"

        /**
         * PRO sets both flags to true. NO_ADS and NO_ADS_OLD set only no-ads. A null or any other
         * type clears both flags.
         */
        fun managePurchase(productType: CoreProductType?, subscriptionViewModel: SubscriptionViewModel) {
            when (productType) {
                CoreProductType.PRO -> {
                    subscriptionViewModel.setIsProValue(true)
                    subscriptionViewModel.setNoAdsValue(true)
                }
                CoreProductType.NO_ADS -> {
                    subscriptionViewModel.setIsProValue(false)
                    subscriptionViewModel.setNoAdsValue(true)
                }
                CoreProductType.NO_ADS_OLD -> {
                    subscriptionViewModel.setIsProValue(false)
                    subscriptionViewModel.setNoAdsValue(true)
                }
                else -> {
                    subscriptionViewModel.setIsProValue(false)
                    subscriptionViewModel.setNoAdsValue(false)
                }
            }
        }

        /**
         * Checks the purchased SKUs rather than entitlements. It returns false when the purchaser
         * info or its SKU collection is null.
         */
        fun checkNoAdsOldPurchased(purchaserInfo: PurchaserInfo?): Boolean {
            val allPurchasedSkus = purchaserInfo?.allPurchasedSkus
            return allPurchasedSkus != null && allPurchasedSkus.contains(CoreProductType.NO_ADS_OLD.productIdentifier)
        }

        fun checkUserPurchase(subscriptionViewModel: SubscriptionViewModel) {
            // The callback runs later, once RevenueCat responds, and only an onSuccess handler is
            // passed. The order of the when branches sets the priority: an active PRO entitlement
            // wins over NO_ADS, which wins over NO_ADS_OLD.
            Purchases.sharedInstance.getPurchaserInfoWith(
                onSuccess = { purchaserInfo ->
                    when {
                        // User has bought a subscription
                        purchaserInfo.entitlements[EntitlementIdentifiers.PRO.identifier]?.isActive == true -> {
                            Timber.d("🌞 Init with 'Pro' purchase")
                            managePurchase(CoreProductType.PRO, subscriptionViewModel)
                        }
                        // User has bought no ads purchase
                        purchaserInfo.entitlements[EntitlementIdentifiers.NO_ADS.identifier]?.isActive == true -> {
                            Timber.d("🌞 Init with 'no ads' purchase")
                            managePurchase(CoreProductType.NO_ADS, subscriptionViewModel)
                        }
                        // User has bought the old no ads purchase
                        purchaserInfo.entitlements[EntitlementIdentifiers.NO_ADS_OLD.identifier]?.isActive == true -> {
                            Timber.d("🌞 Init with 'no ads old' purchase")
                            managePurchase(CoreProductType.NO_ADS_OLD, subscriptionViewModel)
                        }
                        // User has not bought anything
                        else -> {
                            Timber.d("🌞 Init with no purchase")
                            managePurchase(null, subscriptionViewModel)
                        }
                    }
                }
            )
        }
    }
    // endregion

    // region Properties
    val title: String
        get() {
            val productTitle = purchase.product.title
            // Removes every occurrence of " (Acme Forecast)", so a product titled "Pro (Acme
            // Forecast)" is shown as "Pro".
            return productTitle.replace(" (Acme Forecast)", "")
        }

    val advantages: ArrayList<SubscriptionAdvantage>
        get() {
            val productId = purchase.product.sku
            // The product SKU is mapped to a type. PRO yields seven string and icon pairs and
            // NO_ADS yields only the first one. NO_ADS_OLD, unknown SKUs and every other type give
            // an empty list. A new list is built on each read.
            val productType = CoreProductType.getType(productId)
            val subscriptionAdvantages = ArrayList<SubscriptionAdvantage>()

            when (productType) {
                CoreProductType.PRO -> {
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_1, R.drawable.ic_eye_off))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_2, R.drawable.ic_calendar))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_3, R.drawable.ic_time))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_4, R.drawable.ic_weather_water_raise))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_5, R.drawable.ic_weather_sun_rays))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_6, R.drawable.ic_spray))
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_7, R.drawable.ic_widgets))
                }
                CoreProductType.NO_ADS -> {
                    subscriptionAdvantages.add(SubscriptionAdvantage(R.string.pro_description_1, R.drawable.ic_eye_off))
                }
                else -> {}
            }

            return subscriptionAdvantages
        }
    // endregion

}
