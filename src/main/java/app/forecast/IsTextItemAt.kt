/*
 * Reports whether the row at an index is a day header; an out-of-range index gives false.
 */
package app.forecast

import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastHourlyFragment
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader

class IsTextItemAt(private val fragment: WeatherForecastHourlyFragment) : (Int) -> Boolean {

    override fun invoke(index: Int): Boolean {
        return fragment.rows.getOrNull(index) is RowHourlyForecastHeader
    }
}
