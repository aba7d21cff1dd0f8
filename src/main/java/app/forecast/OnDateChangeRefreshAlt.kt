/*
 * Date-change callback that also refreshes the fragment, ignoring the date.
 */
package app.forecast

import java.util.Date

class OnDateChangeRefreshAlt(
    private val fragment: DailyForecastFragment
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        DailyForecastFragment.refreshForecast(fragment)
    }
}
