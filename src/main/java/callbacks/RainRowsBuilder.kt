package callbacks

import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowRainForecast
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastRainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Builds the rain sheet's rows: the first five entries of the forecast.
 */
class RainRowsBuilder(
    private val fragment: WeatherForecastRainFragment,
    private val rainForecast: RainForecast
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        fragment.rows.clear()
        val data = rainForecast.rainForecastData
        data.take(5).forEachIndexed { i, item ->
            // isLast is checked against the rows taken, at most five.
            item?.let { fragment.rows.add(RowRainForecast(it, i == 0, i == minOf(data.size, 5) - 1)) }
        }
        fragment.adapter?.notifyDataSetChanged()
        fragment.view?.findViewById<RecyclerView>(R.id.weatherForecastRainRecyclerView)?.showWithFade()
    }
}
