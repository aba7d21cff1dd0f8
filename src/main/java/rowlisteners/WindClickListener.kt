package rowlisteners

import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.ui.row.DailyForecastRowView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

/**
 * Opens the details screen for the day's wind: mean and max speed, tinted with the wind level
 * colour.
 */
class WindClickListener(
    private val owner: DailyForecastRowView,
    private val data: DailyForecastData,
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
