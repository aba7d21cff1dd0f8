/*
 * Reloads the fragment's forecast on any toggle; the boolean is ignored.
 */
package app.forecast

class RefreshOnToggle(private val fragment: HourlyForecastFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.reloadForecast()
    }
}
