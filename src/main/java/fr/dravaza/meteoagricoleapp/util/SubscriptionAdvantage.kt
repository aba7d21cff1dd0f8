/*
 * String and drawable resource ids for one advantage row listed by CorePurchase.
 */
package fr.dravaza.meteoagricoleapp.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SubscriptionAdvantage (
    @StringRes var title: Int,
    @DrawableRes var image: Int
) {
}
