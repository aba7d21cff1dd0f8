/*
 * Pairs one PurchasePackageWrapper with its selection flag and an optional click callback, tagged
 * PURCHASE.
 */
package app.rows

import app.premium.PurchasePackageWrapper
import types.RowType

data class RowPurchase(
    var corePurchase: PurchasePackageWrapper,
    var isSelected : Boolean,
    var onClick: (() -> Unit)?) : Row(rowType = RowType.PURCHASE) {
}
