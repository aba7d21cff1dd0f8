/*
 * Date-selection callback: it scrolls the fragment to the top, runs the alpha animation on the
 * list, and reloads the forecast.
 */
package app.forecast

import app.ui.ext.animateAlpha
import fr.dravaza.meteoagricoleapp.R
import java.util.Date

class OnDateSelected(
    private val fragment: DailyForecastFragment
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        fragment.scrollToTop(true)

        fragment.getCachedView(R.id.weatherForecastDailyRecyclerView)?.let { view ->
            animateAlpha(view)
        }

        // `keepData` is true, so the reload can keep the current rows while loading.
        fragment.loadForecast(showLoading = true, keepData = true)
    }
}
