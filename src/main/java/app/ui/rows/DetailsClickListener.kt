/*
 * Handles taps on a daily forecast row by opening DataDetailsActivity for one value of the
 * forecast data. The kind number set at construction picks the icon, the title string and the
 * value text. These are wrapped in a WeatherData and shown with the owner's context, and the owner
 * row view is used only for that context.
 */
package app.ui.rows

import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.ui.row.DailyForecastRowView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

/**
 * Opens the details screen for one value of a daily forecast, chosen by [kind]
 */
class DetailsClickListener(val owner: DailyForecastRowView, val data: DailyForecastData, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 3 map to temperature, precipitation, ETP and radiation; any other number,
        // negative ones included, falls to the spray branch.
        when (kind) {
            0 -> {
                val title = owner.context.getString(fr.dravaza.meteoagricoleapp.R.string.forecasts_details_temperature_daily)
                // Joins the two texts with a slash, so a maximum of "12" and a minimum of "4" read
                // "12 / 4".
                val details = data.tempMax + " / " + data.getTempMin()
                DataDetailsActivity.show(owner.context, WeatherData(dataIcon = R.drawable.ic_weather_temperature, dataValue = details, dataDescription = title))
            }
            1 -> {
                // Unlike the fixed drawables in the other branches, the icon here comes from the
                // forecast data.
                val image = data.precipitationIcon
                val title = owner.context.getString(fr.dravaza.meteoagricoleapp.R.string.forecasts_details_precipitations)
                val details = data.precipitation + " / " + data.precipitationProbabilityText
                DataDetailsActivity.show(owner.context, WeatherData(dataIcon = image, dataValue = details, dataDescription = title))
            }
            2 -> {
                val image = R.drawable.ic_weather_water_raise
                val title = owner.context.getString(fr.dravaza.meteoagricoleapp.R.string.forecasts_details_etp)
                val details = data.ETP
                DataDetailsActivity.show(owner.context, WeatherData(dataIcon = image, dataValue = details, dataDescription = title))
            }
            3 -> {
                val image = R.drawable.ic_weather_sun_clear
                val title = owner.context.getString(fr.dravaza.meteoagricoleapp.R.string.forecasts_details_radiation)
                val details = data.radiationText
                DataDetailsActivity.show(owner.context, WeatherData(dataIcon = image, dataValue = details, dataDescription = title))
            }
            else -> {
                val image = R.drawable.ic_spray
                val title = owner.context.getString(fr.dravaza.meteoagricoleapp.R.string.forecasts_details_spray)
                val details = data.sprayAdvise
                // Only this branch passes imageColor, taken from the forecast's spray image color.
                DataDetailsActivity.show(
                    owner.context,
                    WeatherData(dataIcon = image, dataValue = details, dataDescription = title, imageColor = data.sprayImageColor)
                )
            }
        }
    }
}
