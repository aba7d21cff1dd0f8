/*
 * Handles the server's promo-code reply, but only while the hosting activity is still alive. On
 * success it shows a success alert, asks RevenueCat for fresh customer info for the home screen's
 * subscription view model, and closes the sheet. On failure it shows a fail alert and leaves the
 * sheet open.
 */
package app.subscription

import app.premium.PurchaseInfoCallback
import com.revenuecat.purchases.Purchases
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.util.enums.APIError

class PromoResultHandler(private val fragment: SubscriptionSheet) : Function2<Boolean, APIError, Unit> {
    override operator fun invoke(success: Boolean, error: APIError) {
        // requireActivity throws when the sheet has no activity, so this check covers an activity
        // that is destroyed but still attached.
        if (!fragment.requireActivity().isDestroyed) {

            var msgRes = -1;

            if (success) {
                msgRes = R.string.pro_promo_success
                AlertActivity.show(fragment.requireContext(), msgRes, alertType = AlertType.SUCCESS)

                // When any activity other than HomeActivity hosts the sheet, the customer-info
                // refresh is skipped silently, but the sheet still closes.
                val homeActivity = fragment.activity as? HomeActivity
                homeActivity?.let {
                    val subscriptionViewModel = it.subscriptionViewModel
                    Purchases.sharedInstance.getCustomerInfo(PurchaseInfoCallback(subscriptionViewModel))
                }
                fragment.dismiss()
            } else {
                // APIError.NONE means the code was refused; any other error shows the generic
                // message.
                msgRes = if (error == APIError.NONE) R.string.pro_promo_invalid else R.string.error_unknown
                AlertActivity.show(fragment.requireContext(), msgRes, alertType = AlertType.FAIL)
            }
        }
    }
}
