/*
 * Binds a RowDailyForecastDetails to its layout after CoreRowView has applied the separator. It
 * sets a title text and a title image, then feeds three DataDetailsView cells one value each.
 * weatherData1 goes to rowDailyForecastDetails1, and likewise for 2 and 3. An optional background
 * resource can also be applied to the container.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecastDetails
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.data.DataDetailsView

class DailyForecastDetailsRowView(context: Context) : CoreRowView(context, RowViewType.DAILY_FORECAST_DETAILS) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowDailyForecastDetails) {
            // Details
            findViewById<AppCompatTextView>(R.id.rowDailyForecastDetailsTitle).apply {
                text = row.title
            }

            findViewById<AppCompatImageView>(R.id.rowDailyForecastDetailsTitleImage).apply {
                // image is used as a drawable resource id.
                setImageResource(row.image)
            }

            // Each cell renders its own weather value. The three calls do not depend on each
            // other, so their order does not matter.
            findViewById<DataDetailsView>(R.id.rowDailyForecastDetails1).apply {
                setWeatherData(row.weatherData1)
            }

            findViewById<DataDetailsView>(R.id.rowDailyForecastDetails2).apply {
                setWeatherData(row.weatherData2)
            }

            findViewById<DataDetailsView>(R.id.rowDailyForecastDetails3).apply {
                setWeatherData(row.weatherData3)
            }

            // A null backgroundRes leaves the container's current background unchanged, including
            // one set by an earlier bind.
            row.backgroundRes?.let {
                findViewById<ConstraintLayout>(R.id.rowDailyForecastDetailsContainer)
                    .setBackgroundResource(it)
            }
        }
    }
}
