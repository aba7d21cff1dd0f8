/*
 * Turns the customer info sent by the purchases SDK into the view model's pro and no-ads flags.
 * Entitlements are checked in the order PRO, NO_ADS, NO_ADS_OLD. The first active one passes 3, 2
 * or 1 to PurchasePackageWrapper.applySubscriptionState and stops the search, and when none is
 * active both flags are cleared.
 */
package app.premium

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import app.viewmodel.ProStatusViewModel
import fr.dravaza.meteoagricoleapp.util.enums.EntitlementIdentifiers

import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class PurchaseInfoCallback(
    private val subscriptionViewModel: ProStatusViewModel
) : ReceiveCustomerInfoCallback {

  /**
   * Only logs, so the view model keeps whatever flags it already holds.
   */
  override fun onError(error: PurchasesError) {
    ErrorLogger.error("🌞"+" Error with purchase "+error)
  }

  override fun onReceived(purchaserInfo: CustomerInfo) {
    // A missing entitlement and an inactive one are treated alike, because a null from the lookup
    // or from takeIf skips the block.
    purchaserInfo.entitlements[EntitlementIdentifiers.PRO.identifier]?.takeIf {
      it.isActive
    }?.let {
      ErrorLogger.debug("🌞"+" Init with 'Pro' purchase")
      PurchasePackageWrapper.applySubscriptionState(3, subscriptionViewModel)
      return
    }
    purchaserInfo.entitlements[EntitlementIdentifiers.NO_ADS.identifier]?.takeIf {
      it.isActive
    }?.let {
      ErrorLogger.debug("🌞"+" Init with 'no ads' purchase")
      PurchasePackageWrapper.applySubscriptionState(2, subscriptionViewModel)
      return
    }
    purchaserInfo.entitlements[EntitlementIdentifiers.NO_ADS_OLD.identifier]?.takeIf {
      it.isActive
    }?.let {
      ErrorLogger.debug("🌞"+" Init with 'no ads old' purchase")
      PurchasePackageWrapper.applySubscriptionState(1, subscriptionViewModel)
      return
    }
    ErrorLogger.debug("🌞"+" Init with no purchase")
    subscriptionViewModel.setPro(false)
    subscriptionViewModel.setNoAds(false)
  }
}
