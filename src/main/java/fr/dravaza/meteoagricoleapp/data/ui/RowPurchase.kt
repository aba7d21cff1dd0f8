/*
 * Row wrapping one CorePurchase with a selection flag and an optional click callback, typed
 * PURCHASE.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.CorePurchase
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowPurchase(
    var corePurchase: CorePurchase,
    var isSelected: Boolean = false,
    var onClick: (() -> Unit)? = null
) : Row(
    RowViewType.PURCHASE
)
