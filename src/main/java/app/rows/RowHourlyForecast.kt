/*
 * Pairs a HourlyForecast and a HourlyForecastData into one HOURLY_FORECAST row; neither may be
 * null.
 */
package app.rows

import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import types.RowType

data class RowHourlyForecast(
    var hourlyForecast: HourlyForecast,
    var hourlyForecastData: HourlyForecastData,
) : Row( RowType.HOURLY_FORECAST
)
