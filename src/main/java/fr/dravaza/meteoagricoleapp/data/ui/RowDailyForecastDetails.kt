/*
 * Row data for a DAILY_FORECAST_DETAILS entry: a title, a drawable image and exactly three
 * WeatherData values.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * backgroundRes is the only optional field and is null by default.
 */
data class RowDailyForecastDetails(
    var title: String,
    @DrawableRes var image: Int,
    var weatherData1: WeatherData,
    var weatherData2: WeatherData,
    var weatherData3: WeatherData,
    @DrawableRes var backgroundRes: Int? = null
) : Row(RowViewType.DAILY_FORECAST_DETAILS)
