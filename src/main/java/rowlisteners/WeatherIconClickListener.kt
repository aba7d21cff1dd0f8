package rowlisteners

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.ui.row.DailyForecastRowView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

/**
 * Opens the details screen for the day's conditions cell, with the data the cell shows.
 */
class WeatherIconClickListener(private val owner: DailyForecastRowView, private val data: WeatherData) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        DataDetailsActivity.show(owner.context, data)
    }
}
