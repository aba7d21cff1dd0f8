/*
 * Wraps a purchases Package to give a display title. Its companion turns a purchase type number
 * into the view model's two flags by looking the number up in PurchaseTypeMapping.cases.
 */
package app.premium

import com.revenuecat.purchases.Package

import app.viewmodel.ProStatusViewModel

class PurchasePackageWrapper(var purchasePackage: Package) {

  val cleanTitle: String
      get() = purchasePackage.product.title.replace(" (Ciel Rural)", "").replace(" (ciel rural)", "")

    companion object {
        /** [id] is 0 when there is no purchase type. */
        @JvmStatic fun applySubscriptionState(id: Int, subscriptionViewModel: ProStatusViewModel) {
            // Ids start at 1, so id 3 reads cases[2]. Id 0 becomes -1 and falls to the else
            // branch, which clears both flags.
            val mapped = if (id != 0) PurchaseTypeMapping.cases[id - 1] else -1
            when (mapped) {
                1 -> {
                    subscriptionViewModel.setPro(false)
                    subscriptionViewModel.setNoAds(true)
                }
                2 -> {
                    subscriptionViewModel.setPro(false)
                    subscriptionViewModel.setNoAds(true)
                }
                3 -> {
                    subscriptionViewModel.setPro(true)
                    subscriptionViewModel.setNoAds(true)
                }
                else -> {
                    subscriptionViewModel.setPro(false)
                    subscriptionViewModel.setNoAds(false)
                }
            }
        }
    }
}
