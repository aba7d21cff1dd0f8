/*
 * Date-change callback that refreshes the given daily forecast fragment.
 */
package app.forecast

import java.util.Date

class OnDateChangeRefresh(
    private val fragment: DailyForecastFragment
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        DailyForecastFragment.refreshForecast(fragment)
    }
}
