/*
 * weatherData1 and weatherData2 of a RowTodayDataMoonDetails go to the first and second detail
 * views, and other row types get only the base initView.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonDetails
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import kotlinx.android.synthetic.main.row_today_data_moon_details.view.*

class TodayDataMoonDetailsRowView(context: Context) : CoreRowView(context, RowViewType.TODAY_DATA_MOON_DETAILS) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowTodayDataMoonDetails) {
            rowTodayDataMoonDetails1.setWeatherData(row.weatherData1)
            rowTodayDataMoonDetails2.setWeatherData(row.weatherData2)
        }
    }

}
