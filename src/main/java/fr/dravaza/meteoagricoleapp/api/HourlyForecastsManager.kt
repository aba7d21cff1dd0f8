/*
 * Fetches the hourly forecast for one city on a background coroutine and passes it to a callback
 * on the main thread. Parameters come from the city before launching, the response is converted
 * with toHourlyForecast, and the callback receives either true, the forecast and APIError.NONE, or
 * false, null and an APIError chosen from the caught exception.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hourly Forecasts Manager (API Layer)
 * Retrieve hourly weather forecasts.
*/
class HourlyForecastsManager {

    companion object {

        fun getHourlyForecast (context: Context,
                               city: City,
                               callback: (success: Boolean, forecasts: HourlyForecast?, error: APIError) -> Unit) {

            Timber.d("⚠️ Get Hourly Forecasts for ${city.name}")

            val params = DravaZaApi.getParamsForCity(city)

            GlobalScope.launch {
                try {
                    // The first parameter keeps its default value
                    val response = DravaZaApi.getApi(context).getHourlyForecasts(params = params)
                    val forecast = response.toHourlyForecast()

                    launch(Dispatchers.Main) {
                        callback(true, forecast, APIError.NONE)
                    }

                } catch (e: Exception) {
                    // Exceptions from the request and from the conversion both land here, so the
                    // callback never receives a partly built forecast.
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }

        }

    }

}
