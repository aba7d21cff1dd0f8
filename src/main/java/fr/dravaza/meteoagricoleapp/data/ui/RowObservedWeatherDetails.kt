/*
 * Row type OBSERVED_WEATHER_DETAILS holding up to three WeatherData values, each nullable and null
 * by default.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowObservedWeatherDetails(
    var weatherData1: WeatherData? = null,
    var weatherData2: WeatherData? = null,
    var weatherData3: WeatherData? = null,
) : Row(
    RowViewType.OBSERVED_WEATHER_DETAILS
)
