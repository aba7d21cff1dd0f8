/*
 * Callback for restore results. It logs and passes the customer info to the same
 * handlePurchaseSuccess used after a purchase.
 */
package app.subscription

import com.revenuecat.purchases.CustomerInfo
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class RestorePurchasesHandler(private val fragment: SubscriptionSheet) : Function1<CustomerInfo, Unit> {
    override operator fun invoke(purchaserInfo: CustomerInfo) {
        ErrorLogger.log("\uD83D\uDCB5 Restore purchases: response received \uD83D\uDC4D")
        fragment.handlePurchaseSuccess(purchaserInfo)
    }
}
