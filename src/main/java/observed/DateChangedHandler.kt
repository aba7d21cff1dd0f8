package observed

import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.animateAlpha
import fr.dravaza.meteoagricoleapp.R
import java.util.Date

/**
 * Handles the date change event within the [ObservedWeatherFragment].
 *
 * It performs the following actions:
 * 1. Rebinds the navigation bar with the current city.
 * 2. Animates the transparency of the RecyclerView.
 * 3. If the fragment is visible, refreshes the weather.
 * 4. If the fragment is not visible, sets a flag to reload data later.
 *
 * @property fragment The fragment that will handle the date change event.
 * @constructor Creates a DateChangedHandler with the specified ObservedWeatherFragment.
 *
 * @see ObservedWeatherFragment
 */
class DateChangedHandler(
    private val fragment: ObservedWeatherFragment
) : (Date) -> Unit {

    /**
     * Callback method called when the date is changed.
     *
     * @param date The parameter isn't used.
     */
    override fun invoke(date: Date) {
        // Update the navigation bar with the current city
        fragment.cityViewModel.getSelectedCity()?.let {
            // With no current city the bar is left as is, and the rest still runs.
            fragment.updateNavigationBar(city = it)
        }
        // Animate the transparency of the RecyclerView
        fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.animateAlpha()
        // If the fragment is visible, reload the observed weather.
        // If not, flag the fragment to reload data later.
        if (fragment.isVisible) {
            // A visible fragment reloads at once, with its items reset.
            fragment.loadObservedWeather(showLoader = true, forceRefresh = true)
        } else {
            // A hidden fragment skips the refresh; firstLoad records that a reload is still due.
            fragment.firstLoad = true
        }
    }
}
