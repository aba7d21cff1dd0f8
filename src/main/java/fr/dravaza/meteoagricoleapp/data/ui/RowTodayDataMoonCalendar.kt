/*
 * Bundles four WeatherData cells as a row whose view type is always TODAY_DATA_MOON_CALENDAR.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowTodayDataMoonCalendar(
        var weatherData1: WeatherData, var weatherData2: WeatherData, var weatherData3: WeatherData, var weatherData4: WeatherData) : Row(RowViewType.TODAY_DATA_MOON_CALENDAR)
