package observed

import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import java.util.Date

/**
 * Handles the city update event within the [ObservedWeatherFragment]
 * by rebinding the navigation bar with the current city.
 *
 * @property fragment The fragment that will handle the city update event.
 *
 * @see ObservedWeatherFragment
 */
class CityUpdateHandler(
    private val fragment: ObservedWeatherFragment
) : (Date) -> Unit {

    /**
     * Callback method called when the city is changed.
     *
     * @param date The parameter isn't used.
     */
    override fun invoke(date: Date) {
        // Updates the navigation bar with the current city.
        fragment.cityViewModel.getSelectedCity()?.let {
            // Only the navigation bar changes: no reload is triggered, and nothing happens when
            // there is no current city.
            fragment.updateNavigationBar(city = it)
        }
    }
}
