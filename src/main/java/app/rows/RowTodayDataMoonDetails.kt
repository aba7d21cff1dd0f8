/*
 * Holds exactly two non-null WeatherData values for one row tagged TODAY_DATA_MOON_DETAILS.
 */
package app.rows

import types.RowType

data class RowTodayDataMoonDetails(
    var weatherData1 : WeatherData,
    var weatherData2 : WeatherData) : Row(rowType = RowType.TODAY_DATA_MOON_DETAILS)
