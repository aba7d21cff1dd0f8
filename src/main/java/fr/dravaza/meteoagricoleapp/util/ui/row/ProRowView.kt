/*
 * Binds a RowPro row: its button calls the row's onClick, and the subtitle and button title follow
 * the subscription flags read through CorePreferences. Other row types get only the base initView.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import kotlinx.android.synthetic.main.row_pro.view.*

class ProRowView(context: Context) : CoreRowView(context, RowViewType.PRO) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowPro) {
            rowProButton.setOnClickListener {
                row.onClick?.invoke()
            }

            when {
                // Order matters: isPro() wins even when noAds() is also true, and the generic
                // subtitle shows only when both are false.
                CorePreferences(context).isPro() -> rowProSubtitle.setText(R.string.common_pro_subscriber)
                CorePreferences(context).noAds() -> rowProSubtitle.setText(R.string.common_pro_no_ads_subscriber)
                else -> rowProSubtitle.setText(R.string.common_pro_subtitle)
            }

            // Either flag switches the button to the manage text, and otherwise its existing title
            // stays.
            if (CorePreferences(context).isPro() || CorePreferences(context).noAds()) {
                rowProButton.setTitle(R.string.pro_manage_subscription)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
