/*
 * Stateless callback that writes a RevenueCat purchase error's message to the app's error log.
 */
package app.subscription

import com.revenuecat.purchases.PurchasesError
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

object PurchaseErrorLogger : Function1<PurchasesError, Unit> {
    override operator fun invoke(error: PurchasesError) {
        ErrorLogger.log("\uD83D\uDCB5 ⚠️ ${error.message}")
    }
}
