/*
 * Binds a RowHourlyForecastHeader: the whole row is shown or collapsed from row.isVisible and its
 * title is set, with the title view cached by id.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowHourlyForecastHeader
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

internal class HourlyForecastHeaderView(context: Context) : RowView(context, RowType.HOURLY_FORECAST_HEADER) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowHourlyForecastHeader) return
        // Sets visibility on this row view itself, so GONE collapses the entire header, not just
        // the title.
        visibility = if (row.isVisible) View.VISIBLE else View.GONE
        findCachedView<AppCompatTextView>(R.id.rowHourlyForecastHeaderTitle)!!.apply {
            text = row.title
        }
    }

    private fun <V : View> findCachedView(viewId: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? V ?: findViewById<V?>(viewId)?.also { viewCache[viewId] = it }
    }

}
