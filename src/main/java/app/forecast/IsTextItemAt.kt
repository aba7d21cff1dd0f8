package app.forecast

import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader

class IsTextItemAt(private val fragment: HourlyForecastFragment) : (Int) -> Boolean {

    /**
     * An out-of-range index yields false instead of throwing.
     */
    override fun invoke(index: Int): Boolean {
        return fragment.items.getOrNull(index) is RowHourlyForecastHeader
    }
}
