/*
 * Wraps a mutable list of WeatherAlertData as one row typed WEATHER_ALERTS.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowWeatherAlerts(
        var weatherAlerts: ArrayList<WeatherAlertData>) : Row(RowViewType.WEATHER_ALERTS)
