package observed

import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeather
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeatherDetails
import app.rows.SpaceItem
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import ui.animateAlpha
import ui.appendPercent
import ui.dpToPixels
import ui.fadeInView
import ui.formatShortTime
import fr.dravaza.meteoagricoleapp.R
import loading.LoadingState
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
        // When canReload() is false the request is dropped. Cancelling the previous job first
        // stops an older build from notifying the adapter after this one.
        if (fragment.canReload()) {
            // Cancel the ongoing build job
            fragment.scope.cancel()
            // Start a new one
            fragment.scope = GlobalScope.launch(Dispatchers.Main) {
                // Cleared first, so an early return leaves the list empty rather than holding the
                // previous rows.
                fragment.observedWeatherItems.clear()

                // 1. Get the current city, or show the error state.
                val city = fragment.viewModel.currentCity()
                // No current city: the error state is shown and the list stays empty.
                if (city == null) {
                    fragment.showError()
                    return@launch
                }

                val observedWeather = city.observedWeather
                // With no observed weather the empty list is shown. The error state is the
                // fallback only when the RecyclerView lookup chain gives null.
                if (observedWeather == null) {
                    fragment.adapter?.notifyDataSetChanged()
                    fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.animateAlpha()
                        ?: fragment.showError()
                    return@launch
                }

                // 2. Generate the main observed weather row, surrounded by spaces.
                fragment.observedWeatherItems.add(SpaceItem(40.dpToPixels()))
                // Titles come from fragment.activity, so they are null if the fragment is detached
                // when this runs.
                fragment.observedWeatherItems.add(
                    RowObservedWeather(
                        temperature = observedWeather.temperature,
                        temperatureIcon = observedWeather.weatherImage,
                        weatherTitle = observedWeather.weatherDescription,
                        observationDateText = fragment.activity?.getString(
                            R.string.observed_weather_date,
                            observedWeather.date.formatShortTime()
                        )
                    )
                )
                fragment.observedWeatherItems.add(SpaceItem(40.dpToPixels()))

                // 3. Generate a row for temperature feeling, dew point and humidity.
                fragment.observedWeatherItems.add(
                    RowObservedWeatherDetails(
                        startDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_temperature_feeling),
                            icon = R.drawable.ic_weather_temperature,
                            number = observedWeather.temperatureFeelsLike,
                            unit = observedWeather.temperatureFeelsLikeUnit
                        ),
                        middleDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_dew_point),
                            icon = R.drawable.ic_weather_leaf,
                            number = observedWeather.dewPoint,
                            unit = observedWeather.dewPointUnit
                        ),
                        endDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_humidity),
                            icon = R.drawable.ic_weather_humidity,
                            number = observedWeather.humidity,
                            unit = observedWeather.humidityUnit
                        )
                    )
                )
                // Space before the wind row. Its direction cell takes its icon from the data and
                // has no unit.
                fragment.observedWeatherItems.add(SpaceItem(40.dpToPixels()))

                // 4. Generate a row for wind and cloudiness.
                fragment.observedWeatherItems.add(
                    RowObservedWeatherDetails(
                        startDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_wind),
                            icon = R.drawable.ic_weather_windy,
                            number = observedWeather.windSpeed,
                            unit = observedWeather.windSpeedUnit
                        ),
                        middleDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_wind_direction),
                            icon = observedWeather.windOrientationImage,
                            number = observedWeather.windOrientation
                        ),
                        endDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_cloudiness),
                            icon = R.drawable.ic_weather_mostly_cloudy,
                            number = observedWeather.cloudiness,
                            unit = "".appendPercent()
                        )
                    )
                )
                // The pressure row passes only startDetails.
                fragment.observedWeatherItems.add(SpaceItem(40.dpToPixels()))

                // 5. Generate a row for the pressure.
                fragment.observedWeatherItems.add(
                    RowObservedWeatherDetails(
                        startDetails = WeatherData(
                            title = fragment.activity?.getString(R.string.common_pressure),
                            icon = R.drawable.ic_weather_pressure,
                            number = observedWeather.pressure,
                            unit = observedWeather.pressureUnit
                        )
                    )
                )
                // Closing 20dp space. With observed weather the list holds 9 items in this order:
                // 5 spaces and 4 rows, with 40dp between rows.
                fragment.observedWeatherItems.add(SpaceItem(20.dpToPixels()))

                // 6. Update the LoadingView state.
                fragment.view?.findViewById<LoadingView>(R.id.observedWeatherLoading)?.setLoadingState(
                    LoadingState.SUCCESS, null
                )
                // 7. Wait briefly, then refresh and show the RecyclerView
                delay(300)
                // The 300 ms delay is a suspension point. A newer reload cancels this job there,
                // before the adapter is notified.
                fragment.adapter?.notifyDataSetChanged()
                // If the fade-in chain gives null, this falls back as the no-weather branch does:
                // notify again, then animateAlpha or the error state.
                fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.fadeInView(duration = 150L)
                    ?: run {
                        fragment.adapter?.notifyDataSetChanged()
                        fragment.view?.findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.animateAlpha()
                            ?: fragment.showError()
                    }
            }
        }
    }
}
