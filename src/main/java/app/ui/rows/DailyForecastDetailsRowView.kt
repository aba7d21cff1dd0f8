/*
 * Fills a daily forecast details row with a title and its image, three DataDetailsView slots that
 * each get one of the row's weather data values, and an optional background resource on the
 * container. Each child view is found by id on first use and then read from viewCache, which lives
 * as long as this row view.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rows.Row
import app.rows.RowDailyForecastDetails
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.data.DataDetailsView

class DailyForecastDetailsRowView(context: Context) : RowView(context, RowType.DAILY_FORECAST_DETAILS) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowDailyForecastDetails) return

        (findCachedView<View>(R.id.rowDailyForecastDetailsTitle) as AppCompatTextView).text = row.title
        (findCachedView<View>(R.id.rowDailyForecastDetailsTitleImage) as AppCompatImageView).setImageResource(row.image)

        (findCachedView<View>(R.id.rowDailyForecastDetails1) as DataDetailsView).setWeatherData(row.weatherData1)
        (findCachedView<View>(R.id.rowDailyForecastDetails2) as DataDetailsView).setWeatherData(row.weatherData2)
        (findCachedView<View>(R.id.rowDailyForecastDetails3) as DataDetailsView).setWeatherData(row.weatherData3)

        // With a null backgroundRes the container keeps its current background, which on a reused
        // view may come from an earlier row.
        row.backgroundRes?.let { (findCachedView<View>(R.id.rowDailyForecastDetailsContainer) as ConstraintLayout).setBackgroundResource(it) }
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
