/*
 * Row holding one RainForecastData entry, with isFirst and isLast flags that both default to
 * false.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.data.realm.RainForecastData
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowRainForecast(
    var rainForecastData: RainForecastData,
    var isFirst: Boolean = false,
    var isLast: Boolean = false
) : Row(RowViewType.RAIN_FORECAST)
