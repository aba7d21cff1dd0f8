/*
 * Opens DataDetailsActivity for one tile of an hourly forecast row, choosing the tile by index and
 * building its WeatherData from hourlyData at click time. The owner view supplies only the Context
 * for the launch and for string lookups.
 */
package app.ui.rows

import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.ui.row.HourlyForecastRowView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

internal class HourlyDetailsClickListener(
    private val owner: HourlyForecastRowView,
    private val hourlyData: HourlyForecastData,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indexes 0 to 3 map to weather, temperature, precipitation and cloudiness; every other
        // value, such as 4 or -1, falls through to humidity.
        when (index) {
            0 -> { // Weather icon
                // The details screen reads its icon from dataIcon in every branch here.
                DataDetailsActivity.show(owner.context, WeatherData(
                    dataIcon = hourlyData.weatherImage,
                    dataValue = hourlyData.weatherDescription,
                    dataDescription = owner.context.getString(R.string.common_conditions)
                ))
            }
            1 -> { // Temperatures
                // Actual and felt temperature share one value, so "12°" and "10°" give "12° /
                // 10°".
                DataDetailsActivity.show(owner.context, WeatherData(
                    dataIcon = R.drawable.ic_weather_temperature,
                    dataValue = hourlyData.temperatureText + " / " + hourlyData.temperatureFeelsLikeText,
                    dataDescription = owner.context.getString(R.string.forecasts_details_temperature_hour)
                )
                )
            }
            2 -> { // Precipitation
                // Amount and probability are joined the same way, and the level color is passed as
                // imageColor, the only branch here that sets a color.
                DataDetailsActivity.show(owner.context, WeatherData(
                    dataIcon = hourlyData.precipitationIcon,
                    dataValue = hourlyData.precipitation + " / " + hourlyData.precipitationProbabilityText,
                    imageColor = hourlyData.precipitationLevelColor,
                    dataDescription = owner.context.getString(R.string.forecasts_details_precipitations)
                ))
            }
            3 -> { // Cloudiness
                // This branch and the humidity one use fixed icons, unlike the data-driven icons
                // of the weather and precipitation branches.
                DataDetailsActivity.show(owner.context, WeatherData(
                    dataIcon = R.drawable.ic_weather_mostly_cloudy,
                    dataValue = hourlyData.cloudinessText,
                    dataDescription = owner.context.getString(R.string.forecasts_details_cloudiness)
                )
                )
            }
            else -> { // Humidity
                DataDetailsActivity.show(owner.context, WeatherData(
                    dataIcon = R.drawable.ic_weather_humidity,
                    dataValue = hourlyData.humidityText,
                    dataDescription = owner.context.getString(R.string.forecasts_details_humidity)
                )
                )
            }
        }
    }

}
