/*
 * Toggle callback that refreshes the fragment whatever the new state.
 */
package app.forecast

class OnToggleRefresh(
    private val fragment: DailyForecastFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        DailyForecastFragment.refreshForecast(fragment)
    }
}
