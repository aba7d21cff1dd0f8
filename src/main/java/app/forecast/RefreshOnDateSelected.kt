/*
 * Reloads the fragment's forecast on date selection; the date is ignored.
 */
package app.forecast

import java.util.Date

class RefreshOnDateSelected(private val fragment: HourlyForecastFragment) : (Date) -> Unit {

    override fun invoke(date: Date) {
        fragment.reloadForecast()
    }
}
