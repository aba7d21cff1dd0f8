package callbacks

import androidx.lifecycle.Observer
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import java.util.Date

/**
 * Another city is selected: its name and star in the navigation bar, and its alerts unless they are fresh.
 */
class SelectedCityChangedObserver2(private val fragment: WeatherForecastFragment, private val index: Int) : Observer<Date> {

    override fun onChanged(value: Date) {
        fragment.cityViewModel.getSelectedCity()?.let {
            fragment.updateNavigationBar(it)
            fragment.refreshWeatherAlerts(false)
        }
    }
}
