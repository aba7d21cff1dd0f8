/*
 * Pairs two WeatherData cells as a row whose view type is always TODAY_DATA_MOON_DETAILS.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowTodayDataMoonDetails(
        var weatherData1: WeatherData, var weatherData2: WeatherData) : Row(RowViewType.TODAY_DATA_MOON_DETAILS)
