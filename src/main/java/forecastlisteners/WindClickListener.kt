package forecastlisteners

import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.ui.row.HourlyForecastRowView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

/**
 * Opens the details screen for the hour's wind: mean and max speed, tinted with the wind level
 * colour.
 */
class WindClickListener(
    private val owner: HourlyForecastRowView,
    private val data: HourlyForecastData,
    private val color: Int?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DataDetailsActivity.show(
            owner.context, WeatherData(
                dataIcon = data.windDirectionImage,
                dataValue = data.windSpeedText + " / " + data.windSpeedMaxText,
                dataDescription = owner.context.getString(R.string.forecasts_details_wind),
                imageColor = color
            )
        )
    }
}
