/*
 * Wraps one DailyForecastData as a row of view type DAILY_FORECAST.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * Only the forecast data is required; compact display is off and the details callback is null by
 * default.
 */
data class RowDailyForecast(
    var dailyForecastData: DailyForecastData,
    var displayCompact: Boolean = false,
    var onDailyDetailsClick: (() -> Unit)? = null,
) : Row(RowViewType.DAILY_FORECAST)
