/*
 * Callback for a completed purchase. It logs the response and passes only the customer info to the
 * sheet's handlePurchaseSuccess, ignoring the store transaction.
 */
package app.subscription

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class PurchaseSuccessHandler(val fragment: SubscriptionSheet) : Function2<StoreTransaction, CustomerInfo, Unit> {
    override operator fun invoke(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        ErrorLogger.log("\uD83D\uDCB5 Make purchase: response received \uD83D\uDC4D")
        fragment.handlePurchaseSuccess(customerInfo)
    }
}
