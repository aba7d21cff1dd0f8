package callbacks

import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/**
 * Forecast navigation bar search icon: Home opens the city search.
 */
class RightIconClickListener(private val fragment: WeatherForecastFragment) : () -> Unit {

    override fun invoke() {
        (fragment.activity as? HomeActivity)?.showSearch()
    }
}
