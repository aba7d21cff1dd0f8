/*
 * Binds one hourly forecast row. When the row is a RowHourlyForecast, its hourlyForecastData fills
 * an hour tag and six data tiles: weather icon, temperatures, precipitation, wind, cloudiness and
 * humidity. Each tile gets a WeatherData built from that forecast and a click listener that
 * receives this row view and the forecast. Five tiles use HourlyDetailsClickListener with their
 * own index from 0 to 4, while the wind tile uses WindClickListener with the wind level color. A
 * spray section is filled and shown only when CorePreferences reports a pro user, and is hidden
 * otherwise; all of this binding runs after CoreRowView.initView.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecast
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import fr.dravaza.meteoagricoleapp.util.extension.getHour
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoMoreView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeIconView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeTextView
import fr.dravaza.meteoagricoleapp.util.ui.view.InfoTagView
import app.ui.rows.HourlyDetailsClickListener
import forecastlisteners.WindClickListener

// Presentation: Configuration des prévisions horaires (heure, météo, précipitations, vent, nuages, humidité, pulvérisation).
class HourlyForecastRowView(context: Context) :
    CoreRowView(context, RowViewType.HOURLY_FORECAST) {

    // Initialisation de la vue de la ligne des données de prévision horaire.
    override fun initView(row: Row) {
        super.initView(row)

        // Any other Row subtype passes through after the base initialization with no child view
        // touched, so the layout keeps whatever it already shows.
        if (row is RowHourlyForecast) {
            val hourlyForecast = row.hourlyForecastData

            // The hour tag shows the hour taken from the forecast date through getHour, with the
            // time icon and the statusValid color.
            findViewById<InfoTagView>(R.id.rowHourlyForecastHour).bind(
                R.drawable.ic_time,
                hourlyForecast.date.getHour(),
                R.color.statusValid
            )

            // The forecast's weather image is passed in two positions of WeatherData, and the
            // label comes from the common_conditions string rather than from the forecast.
            val weatherData1 = WeatherData(
                null,
                hourlyForecast.weatherImage,
                hourlyForecast.weatherImage,
                hourlyForecast.weatherDescription,
                context.getString(R.string.common_conditions)
            )
            with(findViewById<DataLargeIconView>(R.id.rowHourlyForecastWeatherIcon)) {
                setWeatherData(weatherData1)
                // The weather tile passes index 0; the temperature, precipitation, cloudiness and
                // humidity tiles below pass 1, 2, 3 and 4, in the order they are bound here.
                setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, hourlyForecast, 0))
            }

            // Only the temperature text and the feels-like text are filled; the two middle
            // arguments stay null.
            val weatherData2 = WeatherData(
                hourlyForecast.temperatureText,
                null,
                null,
                hourlyForecast.temperatureFeelsLikeText
            )
            with(findViewById<DataLargeTextView>(R.id.rowHourlyForecastWeatherTemperatures)) {
                setWeatherData(weatherData2)
                setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, hourlyForecast, 1))
            }

            val weatherData3 = WeatherData(
                null,
                hourlyForecast.precipitationIcon,
                null,
                hourlyForecast.precipitation,
                hourlyForecast.precipitationProbabilityText,
                hourlyForecast.precipitationLevelColor
            )
            with(findViewById<DataInfoView>(R.id.rowHourlyForecastWeatherPrecipitation)) {
                setWeatherData(weatherData3)
                setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, hourlyForecast, 2))
            }

            // The wind level color is read once, so the WeatherData and the WindClickListener
            // receive the same value.
            val windColor = hourlyForecast.windLevelColor
            val weatherData4 = WeatherData(
                hourlyForecast.windDirection,
                hourlyForecast.windDirectionImage,
                null,
                hourlyForecast.windSpeedText,
                hourlyForecast.windSpeedMaxText,
                null,
                null,
                windColor
            )
            with(findViewById<DataInfoMoreView>(R.id.rowHourlyForecastWeatherWind)) {
                setWeatherData(weatherData4)
                setOnClickListener(WindClickListener(this@HourlyForecastRowView, hourlyForecast, windColor))
            }

            // Cloudiness and humidity use fixed drawables instead of icons from the forecast, and
            // their labels come from string resources.
            val weatherData5 = WeatherData(
                null,
                R.drawable.ic_weather_cloudy,
                null,
                hourlyForecast.cloudinessText,
                context.getString(R.string.common_cloudiness_short)
            )
            with(findViewById<DataInfoView>(R.id.rowHourlyForecastWeatherCloudiness)) {
                setWeatherData(weatherData5)
                setOnClickListener(
                    HourlyDetailsClickListener(this@HourlyForecastRowView, hourlyForecast, 3)
                )
            }

            val weatherData6 = WeatherData(
                null,
                R.drawable.ic_weather_humidity,
                null,
                hourlyForecast.humidityText,
                context.getString(R.string.common_humidity)
            )
            with(findViewById<DataInfoView>(R.id.rowHourlyForecastWeatherHumidity)) {
                setWeatherData(weatherData6)
                setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, hourlyForecast, 4))
            }

            // A new CorePreferences is created on every bind, so the pro check is repeated each
            // time initView runs.
            if (CorePreferences(context).isPro()) {
                with(findViewById<AppCompatImageView>(R.id.rowHourlyForecastSprayImage)) {
                    this.setImageResource(R.drawable.ic_spray)
                    // The spray icon is tinted with the forecast's spray color, and the title
                    // comes from getSprayAdvise, which needs the context.
                    applyTint(hourlyForecast.sprayImageColor)
                }
                
                findViewById<AppCompatTextView>(R.id.rowHourlyForecastSprayTitle).text = 
                    hourlyForecast.getSprayAdvise(context)
                
                findViewById<AppCompatTextView>(R.id.rowHourlyForecastSpraySubtitle).text =
                    hourlyForecast.sprayRisk

                findViewById<LinearLayout>(R.id.rowHourlyForecastSprayLayout).visibility = View.VISIBLE
            } else{
                // For non-pro users the whole spray layout is set to GONE, so it takes no space,
                // and its image and texts are not updated.
                findViewById<LinearLayout>(R.id.rowHourlyForecastSprayLayout).visibility = View.GONE
            }

        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
