/*
 * Hands the four weather data values of a RowTodayDataMoonCalendar to the four child views in
 * order, the first value to the first view and so on. Any other row type gets only the base
 * binding.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonCalendar
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import kotlinx.android.synthetic.main.row_today_data_moon_calendar.view.*

class TodayDataMoonCalendarRowView(context: Context) : CoreRowView(context, RowViewType.TODAY_DATA_MOON_CALENDAR) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowTodayDataMoonCalendar) {
            rowTodayDataMoonCalendar1.setWeatherData(row.weatherData1)
            rowTodayDataMoonCalendar2.setWeatherData(row.weatherData2)
            rowTodayDataMoonCalendar3.setWeatherData(row.weatherData3)
            rowTodayDataMoonCalendar4.setWeatherData(row.weatherData4)
        }
    }

}
