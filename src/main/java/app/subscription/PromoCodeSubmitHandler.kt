/*
 * Handles the promo-code dialog's submit. It shows a loading alert with no timeout, then sends the
 * typed code to PromoManager with the RevenueCat user ID, platform and app version. A
 * PromoResultHandler for the same sheet receives the reply.
 */
package app.subscription

import com.afollestad.materialdialogs.MaterialDialog
import com.revenuecat.purchases.Purchases
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.api.PromoManager

class PromoCodeSubmitHandler(private val fragment: SubscriptionSheet) : Function2<MaterialDialog, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {

        ErrorLogger.log("Hello $text")
        val promoCode = text.toString()

        AlertActivity.show(fragment.requireContext(), R.string.common_loading, alertType = AlertType.LOADING, alertDelay = AlertDelay.INFINITE)

        val postParams = HashMap<String, String>()
        postParams["code_promo"] = promoCode
        // This ties the code to the RevenueCat user, so Purchases must already be configured or
        // sharedInstance throws.
        postParams["user_id"] = Purchases.sharedInstance.appUserID
        postParams["os"] = "android"
        // The version sent is this fixed literal, not read from the build at runtime.
        postParams["appVersion"] = "3.2.51 (30086)"

        PromoManager.sendPromo(fragment.requireContext(), postParams, PromoResultHandler(fragment))
    }
}
