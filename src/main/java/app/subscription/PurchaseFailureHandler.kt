/*
 * Purchase-failure callback for the subscription sheet. It returns at once if the sheet is
 * detached or has no context. If the user cancelled, it shows a warning. Otherwise it maps the
 * RevenueCat error code to one of three fail messages. In every case that passes the first check,
 * it then clears the sheet's restoring flag.
 */
package app.subscription

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.AlertType

class PurchaseFailureHandler(val fragment: SubscriptionSheet) : Function2<PurchasesError, Boolean, Unit> {

    override operator fun invoke(error: PurchasesError, userCancelled: Boolean) {
        // This is only a default: each error branch assigns it again, and the cancelled branch
        // never reads it.
        var detailedMessage = R.string.error_purchase_unknown
        when {
            // Returning here also skips the restoring reset at the end, so a detached sheet keeps
            // the flag unchanged.
            !fragment.isAdded || fragment.isDetached || fragment.context == null -> return
            userCancelled -> {
                ErrorLogger.log("\uD83D\uDCB5 ⚠️ User cancelled")
                AlertActivity.show(fragment.requireContext(), R.string.pro_purchase_canceled, alertType = AlertType.WARNING)
            }
            else -> {
                // Only two codes get their own text. For example, a network error falls through to
                // the unknown-error message.
                when (error.code) {
                    PurchasesErrorCode.PurchaseNotAllowedError -> {
                        ErrorLogger.log("\uD83D\uDCB5 ❌ Message: Purchases not allowed on this device.")
                        detailedMessage = R.string.error_purchase_not_allowed
                        AlertActivity.show(fragment.requireContext(), detailedMessage, alertType = AlertType.FAIL)
                    }
                    PurchasesErrorCode.PurchaseInvalidError -> {
                        ErrorLogger.log("\uD83D\uDCB5 ❌ Message: Purchase invalid, check payment source.")
                        detailedMessage = R.string.error_purchase_invalid
                        AlertActivity.show(fragment.requireContext(), detailedMessage, alertType = AlertType.FAIL)
                    }
                    else -> {
                        ErrorLogger.log("\uD83D\uDCB5 ❌ Message: error unknown")
                        detailedMessage = R.string.error_purchase_unknown
                        AlertActivity.show(fragment.requireContext(), detailedMessage, alertType = AlertType.FAIL)
                    }
                }
            }
        }

        fragment.restoring = false
    }
}
