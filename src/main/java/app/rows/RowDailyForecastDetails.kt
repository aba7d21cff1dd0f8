/*
 * Holds a DAILY_FORECAST_DETAILS row: a title, an image, exactly three WeatherData values and an
 * optional background.
 */
package app.rows

import types.RowType

data class RowDailyForecastDetails(
    var title: String,
    var image: Int,
    var weatherData1: WeatherData,
    var weatherData2: WeatherData,
    var weatherData3: WeatherData,
    var backgroundRes: Int? = null
) : Row(
RowType.DAILY_FORECAST_DETAILS
)
