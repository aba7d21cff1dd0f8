/*
 * On a date event, smoothly scrolls the hourly list to the top and animates its alpha. It then
 * forces a full reload; the date itself is unused.
 */
package app.forecast

import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.animateAlpha
import fr.dravaza.meteoagricoleapp.R
import java.util.Date

class ScrollToTopOnDate(private val fragment: HourlyForecastFragment) : (Date) -> Unit {

    override fun invoke(date: Date) {
        fragment.scrollToTop(smooth = true)
        fragment.view
            ?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)
            ?.animateAlpha()
        fragment.loadForecast(forceRefresh = true, softReload = false)
    }
}
