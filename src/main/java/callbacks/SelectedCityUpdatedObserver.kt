package callbacks

import androidx.lifecycle.Observer
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import java.util.Date

/**
 * The same city changed (e.g. its favorite state): only the navigation bar is redrawn.
 */
class SelectedCityUpdatedObserver(private val fragment: WeatherForecastFragment, private val index: Int) : Observer<Date> {

    override fun onChanged(value: Date) {
        fragment.cityViewModel.getSelectedCity()?.let { fragment.updateNavigationBar(it) }
    }
}
