/*
 * Reloads the fragment's forecast on a date update; the date is unused.
 */
package app.forecast

import java.util.Date

class RefreshOnDateUpdate(private val fragment: HourlyForecastFragment) : (Date) -> Unit {

    override fun invoke(date: Date) {
        fragment.reloadForecast()
    }
}
