package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.premium.PreferencesStore
import app.rows.Row
import app.rows.RowPro
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class ProRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.PRO) {
    companion object {
        const val ZERO = 0
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        (row as? RowPro)?.let {
            // The listener is attached whatever the subscription state is, with the row and the
            // constant 3.
            findCachedView<ButtonView>(R.id.rowProButton)!!.setOnClickListener(ButtonClickListener(it, 3))
            // Pro is checked before no-ads, so a user with both flags gets the pro subtitle. Only
            // users with neither flag get the default subtitle.
            if (PreferencesStore(context).isPro()) {
                findCachedView<AppCompatTextView>(R.id.rowProSubtitle)!!.setText(R.string.common_pro_subscriber)
            } else if (PreferencesStore(context).hasNoAds()) {
                findCachedView<AppCompatTextView>(R.id.rowProSubtitle)!!.setText(R.string.common_pro_no_ads_subscriber)
            } else {
                findCachedView<AppCompatTextView>(R.id.rowProSubtitle)!!.setText(R.string.common_pro_subtitle)
            }

            // For users with neither flag, the button title is left untouched, so it keeps the
            // layout's title or the one from an earlier bind.
            if (PreferencesStore(context).isPro() || PreferencesStore(context).hasNoAds()) {
                findCachedView<ButtonView>(R.id.rowProButton)!!.setTitle(R.string.pro_manage_subscription)
            }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
