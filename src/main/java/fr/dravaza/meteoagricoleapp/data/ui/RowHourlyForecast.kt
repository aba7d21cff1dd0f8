/*
 * Pairs one HourlyForecast with one HourlyForecastData as a single HOURLY_FORECAST row, and both
 * are required.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowHourlyForecast(var hourlyForecast: HourlyForecast, var hourlyForecastData: HourlyForecastData) :
    Row(RowViewType.HOURLY_FORECAST)
