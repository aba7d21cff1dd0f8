package observed

import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/**
 * A lambda function asking the [HomeActivity] to open the city search.
 *
 * @param fragment The fragment whose activity is notified.
 */
class HomeActivityNotifier(
    private val fragment: ObservedWeatherFragment
) : () -> Unit {

    /**
     * Asks the [HomeActivity], if it is the fragment's activity, to open the city search.
     */
    override fun invoke() {
        (fragment.activity as? HomeActivity)?.showSearch()
    }
}
