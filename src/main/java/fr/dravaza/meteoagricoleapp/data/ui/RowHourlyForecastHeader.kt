/*
 * Titled row tagged HOURLY_FORECAST_HEADER, and isVisible defaults to true.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowHourlyForecastHeader(var title: String, var isVisible: Boolean = true) :
    Row(RowViewType.HOURLY_FORECAST_HEADER)
