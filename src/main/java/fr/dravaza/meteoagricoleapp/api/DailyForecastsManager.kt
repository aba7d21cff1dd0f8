/*
 * Fetches the daily forecast for one city on a background coroutine and returns it through a
 * callback on the main thread. Parameters are derived from the city before launching, the API
 * response is converted with toDailyForecast, and the callback then gets either true, the forecast
 * and APIError.NONE, or false, null and an error mapped from the caught exception.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Daily Forecasts Manager (API Layer)
 * Retrieve daily weather forecasts.
*/
class DailyForecastsManager {

    companion object {

        fun getDailyForecasts (context: Context, city: City, callback: (success: Boolean, forecasts: DailyForecast?, error: APIError) -> Unit) {

            Timber.d("⚠️ Get Daily Forecasts for ${city.name}")

            val params = DravaZaApi.getParamsForCity(city)

            GlobalScope.launch {
                try {
                    // The first parameter keeps its default value
                    val response = DravaZaApi.getApi(context).getDailyForecasts(params = params)
                    val forecast = response.toDailyForecast()
                    // The callback runs on Main so it can update the UI, and by then
                    // getDailyForecasts has already returned to its caller.
                    launch(Dispatchers.Main) {
                        callback(true, forecast, APIError.NONE)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }

        }
    }

}
