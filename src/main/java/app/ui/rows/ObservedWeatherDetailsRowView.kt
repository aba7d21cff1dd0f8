/*
 * Binds a row of up to three observed-weather detail cells. Each slot is shown and filled when its
 * WeatherData is present, and hidden with GONE when it is null. Children are found once through
 * findCachedView and kept in viewCache.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import app.rows.Row
import app.rows.RowObservedWeatherDetails
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.data.DataDetailsView

class ObservedWeatherDetailsRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.OBSERVED_WEATHER_DETAILS) {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Every slot has its visibility set on every bind, so a slot filled earlier is hidden again
     * once its data turns null. A row of another type only reaches super.bindRow.
     */
    override fun bindRow(row: Row) {
        super.bindRow(row)

        (row as? RowObservedWeatherDetails)?.let {
            // Visibility is set before the data. Both calls reuse the cached view, so findViewById
            // runs only on the first bind.
            it.weatherData1?.let { weatherData1 ->
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails1)!!.visibility = View.VISIBLE
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails1)!!.setWeatherData(weatherData1)
            } ?: run { findCachedView<DataDetailsView>(R.id.observedWeatherDetails1)!!.visibility = View.GONE }

            it.weatherData2?.let { weatherData2 ->
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails2)!!.visibility = View.VISIBLE
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails2)!!.setWeatherData(weatherData2)
            } ?: run { findCachedView<DataDetailsView>(R.id.observedWeatherDetails2)!!.visibility = View.GONE }

            // The third slot follows the same pattern, for example weatherData3 = null leaves
            // slots 1 and 2 unchanged and collapses only slot 3.
            it.weatherData3?.let { weatherData3 ->
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails3)!!.visibility = View.VISIBLE
                findCachedView<DataDetailsView>(R.id.observedWeatherDetails3)!!.setWeatherData(weatherData3)
            } ?: run { findCachedView<DataDetailsView>(R.id.observedWeatherDetails3)!!.visibility = View.GONE }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
