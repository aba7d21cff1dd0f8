package observed

import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment

/**
 * Handles a refresh click within the [ObservedWeatherFragment]
 * by fetching the observed weather again.
 *
 * @property fragment The fragment that will handle the refresh click event.
 */
class RefreshClickHandler(
    private val fragment: ObservedWeatherFragment
) : () -> Unit {

    /**
     * Triggers a refresh through the fragment.
     */
    override fun invoke() {
        // Forced, with the loader: the stored weather's age is not checked.
        fragment.loadObservedWeather(showLoader = true, forceRefresh = true)
    }
}
