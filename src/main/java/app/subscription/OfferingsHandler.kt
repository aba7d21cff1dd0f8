/*
 * Receives RevenueCat offerings, logs each package of the current offering with its price, and
 * stores each package on the sheet as its primary or secondary package by product type. It then
 * always asks the sheet to rebuild its items.
 */
package app.subscription

import com.revenuecat.purchases.Offerings
import fr.dravaza.meteoagricoleapp.util.enums.CoreProductType
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class OfferingsHandler(val fragment: SubscriptionSheet) : Function1<Offerings, Unit> {
    override operator fun invoke(offerings: Offerings) {
        offerings.current?.let { current ->
            current.availablePackages?.let { packs ->
                for (p in packs) {
                    ErrorLogger.log("\uD83D\uDCB5 ${p.identifier} => ${p.product.price}")

                    // Only NO_ADS and PRO packages are kept. If two packages share a type, the
                    // later one in the list wins.
                    when (CoreProductType.getType(p.product.sku)) {
                        CoreProductType.NO_ADS -> fragment.secondaryPackage = p
                        CoreProductType.PRO -> fragment.primaryPackage = p
                        else -> {}
                    }
                }
            }
        }
        // This runs even with no current offering or no packages, so any packages set earlier stay
        // in place.
        fragment.buildItems()
    }
}
