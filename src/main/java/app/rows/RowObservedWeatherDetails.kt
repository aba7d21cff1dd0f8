/*
 * Holds up to three optional WeatherData values for one row tagged OBSERVED_WEATHER_DETAILS; any
 * of them may stay null.
 */
package app.rows

import types.RowType

data class RowObservedWeatherDetails(
    var weatherData1 : WeatherData? = null,
    var weatherData2 : WeatherData? = null,
    var weatherData3 : WeatherData? = null) : Row(rowType = RowType.OBSERVED_WEATHER_DETAILS){
}
