/*
 * Holds exactly four non-null WeatherData values for one row tagged TODAY_DATA_MOON_CALENDAR.
 */
package app.rows

import types.RowType

data class RowTodayDataMoonCalendar(
    var weatherData1 : WeatherData,
    var weatherData2 : WeatherData,
    var weatherData3 : WeatherData,
    var weatherData4 : WeatherData) : Row(rowType = RowType.TODAY_DATA_MOON_CALENDAR)
