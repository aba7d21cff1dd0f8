/*
 * Wraps a DailyForecastData as a DAILY_FORECAST row, which is non-compact and has no details
 * callback by default.
 */
package app.rows

import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import types.RowType

data class RowDailyForecast(
    var dailyForecastData: DailyForecastData,
    var displayCompact: Boolean = false,
    var onDailyDetailsClick: (() -> Unit)? = null
) : Row(
RowType.DAILY_FORECAST
)
