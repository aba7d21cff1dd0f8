package callbacks

import androidx.viewpager2.widget.ViewPager2
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment

/**
 * Forecast navigation bar tab: shows the daily (0) or hourly (1) page, without animation.
 */
class TabClickListener(private val fragment: WeatherForecastFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        fragment.view?.findViewById<ViewPager2>(R.id.weatherForecastViewPager)?.setCurrentItem(index, false)
    }
}
