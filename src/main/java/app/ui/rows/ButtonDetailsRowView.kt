/*
 * Fills a row that pairs a details text with a ButtonView: the details go into a text view, and
 * the title and an optional background go onto the button. On every bind, a new
 * ButtonClickListener built from the row and 0 replaces the button's listener.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowButtonDetails
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView
import resources.ColorResources

class ButtonDetailsRowView(context: Context) : RowView(context, RowType.BUTTON_DETAILS) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowButtonDetails) return

        (findCachedView<View>(R.id.rowButtonDetailsTitle) as AppCompatTextView).text = row.details

        (findCachedView<View>(R.id.rowButtonDetailsButton) as ButtonView).setTitle(row.title)

        row.background?.let {
            (findCachedView<View>(R.id.rowButtonDetailsButton) as ButtonView).setButtonBackground(ColorResources.getDrawable(context, it))
        }

        (findCachedView<View>(R.id.rowButtonDetailsButton) as ButtonView).setOnClickListener(ButtonClickListener(row, 0))
    }

    /**
     * Looks up a view by id and caches it for later calls
     */
    fun <T : View?> findCachedView(id: Int): T? {
        // A missing id returns null from the lambda without caching anything, so the next call
        // searches again.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        } as T
    }
}
