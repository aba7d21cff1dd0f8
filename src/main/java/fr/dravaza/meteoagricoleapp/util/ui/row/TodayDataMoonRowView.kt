/*
 * Shows the rise hour, set hour and phase text of a RowTodayDataMoon, plus the phase image when
 * one is given.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoon
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import kotlinx.android.synthetic.main.row_today_data_moon.view.*

class TodayDataMoonRowView(context: Context) : CoreRowView(context, RowViewType.TODAY_DATA_MOON) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowTodayDataMoon) {
            rowTodayDataMoonSunriseHour.text = row.moonRiseHour
            rowTodayDataMoonSunsetHour.text = row.moonSetHour
            rowTodayDataMoonPhase.text = row.moonPhase

            // With a null moonIcon nothing is set, so the image view keeps whatever it showed
            // before.
            row.moonIcon?.let { rowTodayDataMoonPhaseImage.setImageResource(it) }
        }
    }
}
