/*
 * Fills a subscription offer card from a RowPurchase with a two-line title carrying the yearly
 * price, one DefaultRowView per advantage, and selected or unselected styling. A tap on the
 * background calls the row's onClick. The two colors picked from isSelected are passed into each
 * advantage row, so selection styles both the card and its contents.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.data.ui.RowPurchase
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import kotlinx.android.synthetic.main.row_purchase.view.*
import timber.log.Timber

class PurchaseRowView(context: Context) : CoreRowView(context, RowViewType.PURCHASE) {

    /**
     * The lint warning is suppressed because the title is built by string concatenation, not from
     * a single resource.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowPurchase) {
            // When selected, titles get the valid color and icons the default color; when not,
            // both use iconTint.
            val colorPrimary = if (row.isSelected) R.color.typographyValid else R.color.iconTint
            val colorSecondary = if (row.isSelected) R.color.typographyDefault else R.color.iconTint

            Timber.d(row.corePurchase.purchase.toString())
            Timber.d(row.corePurchase.purchase.product.toString())

            val title = row.corePurchase.title
            val price = row.corePurchase.purchase.product.price
            // For example, title T and price P give T on the first line and, on the second,
            // common_per_year formatted with P.
            rowPurchaseTitle.text = "$title\n${context.getString(R.string.common_per_year, price)}"

            // Advantages
            rowPurchaseAdvantagesLayout.removeAllViews()
            // Clearing the layout just before this means a repeated initView on this view replaces
            // the advantage list instead of appending to it.
            row.corePurchase.advantages.forEach { subscriptionAdvantage ->
                val rowView = DefaultRowView(context)
                rowView.initView(
                    RowDefault(
                        title = context.getString(subscriptionAdvantage.title),
                        icon = subscriptionAdvantage.image,
                        iconTint = colorSecondary,
                        titleColor = colorPrimary
                    )
                )
                // Each advantage row takes the full width of the layout and wraps its own height.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                rowPurchaseAdvantagesLayout.addView(rowView, params)
            }

            // The unselected title color is set after the text appearance, so it takes precedence
            // over any color in that style.
            if (row.isSelected) {
                rowPurchaseBackground.setBackgroundResource(R.drawable.row_subscription_selected_background)
                TextViewCompat.setTextAppearance(rowPurchaseTitle, R.style.AppTheme_Text_Title3_Valid_Bold)
                rowPurchaseSelectionImage.setImageResource(R.drawable.ic_check_circle)
                rowPurchaseSelectionImage.applyTint(R.color.typographyValid)
            } else {
                rowPurchaseBackground.setBackgroundResource(R.drawable.row_subscription_background)
                TextViewCompat.setTextAppearance(rowPurchaseTitle, R.style.AppTheme_Text_Title3_Valid_Bold)
                rowPurchaseTitle.setTextColor(ContextCompat.getColor(context, R.color.iconTint))
                rowPurchaseSelectionImage.setImageResource(R.drawable.ic_circle_empty)
                rowPurchaseSelectionImage.applyTint(R.color.stroke)
            }

            // The whole background is the tap target, and when onClick is null a tap does nothing.
            rowPurchaseBackground.setOnClickListener {
                row.onClick?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
