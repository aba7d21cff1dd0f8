/*
 * Copies the saint's name, sunshine value and sunrise and sunset hours from a RowTodayDataSun into
 * the row's four text views, after the shared CoreRowView setup has run.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataSun
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

class TodayDataSunRowView(context: Context) : CoreRowView(context, RowViewType.TODAY_DATA_SUN) {

    override fun initView(row: Row) {
        // If the row is not a RowTodayDataSun, the cast gives null and nothing more is set, so the
        // text views keep whatever text they already held. Each !! throws if the layout lacks that
        // view ID.
        super.initView(row)
        (row as? RowTodayDataSun)?.let { rowTodayDataSun ->
            findViewById<AppCompatTextView>(R.id.rowTodayDataSunSaint)!!.text = rowTodayDataSun.saint
            findViewById<AppCompatTextView>(R.id.rowTodayDataSunSunshine)!!.text = rowTodayDataSun.sunshine
            findViewById<AppCompatTextView>(R.id.rowTodayDataSunSunriseHour)!!.text = rowTodayDataSun.sunriseHour
            findViewById<AppCompatTextView>(R.id.rowTodayDataSunSunsetHour)!!.text = rowTodayDataSun.sunsetHour
        }
    }

}
