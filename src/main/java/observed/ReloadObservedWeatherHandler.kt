package observed

import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeather
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeatherDetails
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import app.ui.ext.animateAlpha
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import app.ui.ext.dpToPixels
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import app.ui.ext.formatShortTime
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles the reload event within the [ObservedWeatherFragment].
 *
 * It performs the following actions:
 * 1. Cancels the ongoing build job.
 * 2. Starts a new one on the main dispatcher, which rebuilds the list items
 *    and updates the RecyclerView and the LoadingView.
 *
 * @property fragment The fragment that will handle the reload event.
 *
 * @see ObservedWeatherFragment
 */
class ReloadObservedWeatherHandler(
    private val fragment: ObservedWeatherFragment
) : (Date) -> Unit {

    /**
     * Callback method called when a reload is requested.
     *
     * @param date The parameter isn't used.
     */
    override fun invoke(date: Date) {
        // When canDisplayData() is false the request is dropped. Cancelling the previous job first
        // stops an older build from notifying the adapter after this one.
        if (fragment.canDisplayData()) {
            // Cancel the ongoing build job
            fragment.job.cancel()
            // Start a new one
            fragment.job = GlobalScope.launch(Dispatchers.Main) {
                // Cleared first, so an early return leaves the list empty rather than holding the
                // previous rows.
                fragment.rows.clear()
                fragment.adapter?.notifyDataSetChanged()

                // 1. Get the current city, or show the error state.
                val city = fragment.cityViewModel.getSelectedCity()
                // No current city: the error state is shown and the list stays empty.
                if (city == null) {
                    fragment.showNoCityError()
                    return@launch
                }

                val observedWeather = city.observedWeather
                // With no observed weather the empty list is shown. The error state is the
                // fallback only when the RecyclerView lookup chain gives null.
                if (observedWeather == null) {
                    fragment.adapter?.notifyDataSetChanged()
                    fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.animateAlpha()
                        ?: fragment.showNoCityError()
                    return@launch
                }

                // 2. Generate the main observed weather row, surrounded by spaces.
                fragment.rows.add(RowSpace(40.dpToPixels()))
                // Titles come from fragment.activity, so they are null if the fragment is detached
                // when this runs.
                fragment.rows.add(
                    RowObservedWeather(
                        temperature = observedWeather.temperatureText(),
                        icon = observedWeather.weatherImage,
                        title = observedWeather.weatherDescription,
                        subtitle = fragment.activity?.getString(
                            R.string.observed_weather_date,
                            observedWeather.date.formatShortTime()
                        )
                    )
                )
                fragment.rows.add(RowSpace(40.dpToPixels()))

                // 3. Generate a row for temperature feeling, dew point and humidity.
                fragment.rows.add(
                    RowObservedWeatherDetails(
                        weatherData1 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_temperature_feeling),
                            titleIcon = R.drawable.ic_weather_temperature,
                            dataValue = observedWeather.temperatureFeelsLikeText(),
                            dataDescription = observedWeather.temperatureFeelsLikeUnit
                        ),
                        weatherData2 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_dew_point),
                            titleIcon = R.drawable.ic_weather_leaf,
                            dataValue = observedWeather.dewPointText(),
                            dataDescription = observedWeather.dewPointUnit
                        ),
                        weatherData3 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_humidity),
                            titleIcon = R.drawable.ic_weather_humidity,
                            dataValue = observedWeather.humidityText(),
                            dataDescription = observedWeather.humidityUnit
                        )
                    )
                )
                // Space before the wind row. Its direction cell takes its icon from the data and
                // has no unit.
                fragment.rows.add(RowSpace(40.dpToPixels()))

                // 4. Generate a row for wind and cloudiness.
                fragment.rows.add(
                    RowObservedWeatherDetails(
                        weatherData1 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_wind),
                            titleIcon = R.drawable.ic_weather_windy,
                            dataValue = observedWeather.windSpeedText(),
                            dataDescription = observedWeather.windSpeedUnit
                        ),
                        weatherData2 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_wind_direction),
                            titleIcon = observedWeather.windOrientationImage,
                            dataValue = observedWeather.windOrientation
                        ),
                        weatherData3 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_cloudiness),
                            titleIcon = R.drawable.ic_weather_mostly_cloudy,
                            dataValue = observedWeather.cloudinessText(),
                            dataDescription = "".displayPercent()
                        )
                    )
                )
                // The pressure row passes only startDetails.
                fragment.rows.add(RowSpace(40.dpToPixels()))

                // 5. Generate a row for the pressure.
                fragment.rows.add(
                    RowObservedWeatherDetails(
                        weatherData1 = WeatherData(
                            title = fragment.activity?.getString(R.string.common_pressure),
                            titleIcon = R.drawable.ic_weather_pressure,
                            dataValue = observedWeather.pressureText(),
                            dataDescription = observedWeather.pressureUnit
                        )
                    )
                )
                // Closing 20dp space. With observed weather the list holds 9 items in this order:
                // 5 spaces and 4 rows, with 40dp between rows.
                fragment.rows.add(RowSpace(20.dpToPixels()))
                fragment.adapter?.notifyDataSetChanged()

                // 6. Update the LoadingView state.
                fragment.view?.findViewById<LoadingView>(R.id.observedWeatherLoading)?.setLoadingState(
                    LoadingState.SUCCESS, null
                )
                // 7. Wait briefly, then refresh and show the RecyclerView
                delay(300)
                // The 300 ms delay is a suspension point. A newer reload cancels this job there,
                // before the adapter is notified again.
                fragment.adapter?.notifyDataSetChanged()
                // If the fade-in chain gives null, this falls back as the no-weather branch does:
                // notify again, then animateAlpha or the error state.
                fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.showWithFade()
                    ?: run {
                        fragment.adapter?.notifyDataSetChanged()
                        fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.animateAlpha()
                            ?: fragment.showNoCityError()
                    }
            }
        }
    }
}
