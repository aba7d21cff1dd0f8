/*
 * Wraps one RainForecastData with isFirst and isLast flags for a row tagged RAIN_FORECAST.
 */
package app.rows

import fr.dravaza.meteoagricoleapp.data.realm.RainForecastData
import types.RowType

data class RowRainForecast(
    var rainForecastData: RainForecastData,
    var isFirst: Boolean,
    var isLast: Boolean) : Row(rowType = RowType.RAIN_FORECAST) {
}
