package callbacks

import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment

/**
 * Forecast navigation bar star: adds the selected city to the favorites or removes it.
 */
class LeftIconClickListener(private val fragment: WeatherForecastFragment) : () -> Unit {

    override fun invoke() {
        fragment.cityViewModel.updateSelectedCityFavoriteState()
    }
}
