/*
 * Fills the moon row of today's data by putting the moonrise hour, moonset hour and phase text
 * into three text views. The phase image is set only when the row supplies an icon. Views are
 * found by id once and then reused from viewCache.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowTodayDataMoon
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

class MoonRowView(context: Context) : RowView(context, RowType.TODAY_DATA_MOON) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowTodayDataMoon) return

        (findCachedView<View>(R.id.rowTodayDataMoonSunriseHour) as AppCompatTextView).text = row.moonRiseHour
        (findCachedView<View>(R.id.rowTodayDataMoonSunsetHour) as AppCompatTextView).text = row.moonSetHour
        (findCachedView<View>(R.id.rowTodayDataMoonPhase) as AppCompatTextView).text = row.moonPhase
        // A null moonIcon leaves the image view showing whatever it held before.
        row.moonIcon?.let { (findCachedView<View>(R.id.rowTodayDataMoonPhaseImage) as AppCompatImageView).setImageResource(it) }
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
