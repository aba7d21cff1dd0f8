package app.ui.rows

import android.view.View
import app.rows.WeatherData
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

/**
 * Opens DataDetailsActivity for one tile of an hourly row. The index chooses which tile's data is
 * shown.
 */
internal class HourlyDetailsClickListener(
    private val owner: HourlyForecastRowView,
    private val hourlyData: HourlyForecastData,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indices 0 to 3 map to conditions, temperatures, precipitation and cloudiness. Any other
        // value, including a negative one, falls to humidity.
        when (index) {
            0 -> { // Weather icon
                // The details screen reads its icon from image2 in every branch here.
                DataDetailsActivity.start(context = owner.context, data = WeatherData(
                    image2 = hourlyData.weatherImage,
                    text1 = hourlyData.weatherDescription,
                    text2 = owner.context.getString(R.string.common_conditions)
                ))
            }
            1 -> { // Temperatures
                DataDetailsActivity.start(context = owner.context, data = WeatherData(
                    image2 = R.drawable.ic_weather_temperature,
                    text1 = hourlyData.temperature + " / " + hourlyData.temperatureFeelsLike,
                    text2 = owner.context.getString(R.string.forecasts_details_temperature_hour)
                )
                )
            }
            2 -> { // Precipitation
                // Amount and probability are joined with " / ", and the precipitation level color
                // tints the screen.
                DataDetailsActivity.start(context = owner.context, data = WeatherData(
                    image2 = hourlyData.precipitationIcon,
                    text1 = hourlyData.precipitation + " / " + hourlyData.precipitationProbability,
                    tintColor = hourlyData.precipitationLevelColor,
                    text2 = owner.context.getString(R.string.forecasts_details_precipitations)
                ))
            }
            3 -> { // Cloudiness
                DataDetailsActivity.start(context = owner.context, data = WeatherData(
                    image2 = R.drawable.ic_weather_mostly_cloudy,
                    text1 = hourlyData.cloudiness,
                    text2 = owner.context.getString(R.string.forecasts_details_cloudiness)
                )
                )
            }
            else -> { // Humidity
                DataDetailsActivity.start(context = owner.context, data = WeatherData(
                    image2 = R.drawable.ic_weather_humidity,
                    text1 = hourlyData.humidity,
                    text2 = owner.context.getString(R.string.forecasts_details_humidity)
                )
                )
            }
        }
    }

}
