/*
 * Fills the sun row of today's data by writing the row's saint, sunshine, sunrise hour and sunset
 * hour into four text views. Each view is found by id on first use and cached in viewCache. All
 * four ids must exist in the layout, since a null lookup fails the non-null cast.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowTodayDataSun
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

class SunRowView(context: Context) : RowView(context, RowType.TODAY_DATA_SUN) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowTodayDataSun) return

        (findCachedView<View>(R.id.rowTodayDataSunSaint) as AppCompatTextView).text = row.saint
        (findCachedView<View>(R.id.rowTodayDataSunSunshine) as AppCompatTextView).text = row.sunshine
        (findCachedView<View>(R.id.rowTodayDataSunSunriseHour) as AppCompatTextView).text = row.sunriseHour
        (findCachedView<View>(R.id.rowTodayDataSunSunsetHour) as AppCompatTextView).text = row.sunsetHour
    }

    /**
     * Looks up a view by id and caches it for later calls
     */
    fun <T : View?> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        } as T
    }
}
