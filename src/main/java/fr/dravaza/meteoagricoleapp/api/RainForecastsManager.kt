/*
 * Fetches rain forecasts for a city in the background and reports the result through a callback on
 * the main thread. Each function builds request parameters from the city, calls the API inside a
 * GlobalScope coroutine, and passes either success, data and APIError.NONE, or failure, null and
 * an error derived from the exception. They differ only in what they pass back: a converted
 * RainForecast or the raw response.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseRainForecasts
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RainForecastsManager {

    companion object {

        fun getRainProbability(context: Context, city: City, callback: (Boolean, RainForecast?, APIError) -> Unit) {
            Timber.d("⚠️ Get Rain Forecasts for ${city.name}")
            // Parameters are built on the caller's thread, before the coroutine starts.
            val cityParams = DravaZaApi.getParamsForCity(city)
            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)
                    val res = api.getRainForecasts(params = cityParams)
                    val rainForecasts = res.toRainForecast()
                    // The nested launch switches to the main thread, so the callback can update
                    // the UI directly.
                    launch(Dispatchers.Main) { callback(true, rainForecasts, APIError.NONE) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from the API call or the conversion ends up here, so callers
                    // receive false and null.
                    launch(Dispatchers.Main) { callback(false, null, APIError.manageException(e)) }
                }
            }
        }

        fun getRainProbabilityHour(context: Context, city: City, callback: (Boolean, ResponseRainForecasts?, APIError) -> Unit) {
            Timber.d("⚠️ Get Rain Forecasts for ${city.name} in app widget")
            val cityParams = DravaZaApi.getParamsForCity(city)
            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)
                    val res = api.getRainForecasts(params = cityParams)
                    val rainForecasts = res.toRainForecast()
                    // The raw response is passed back, but conversion has already run, so a
                    // conversion exception still reports a failure.
                    launch(Dispatchers.Main) { callback(true, res, APIError.NONE) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) { callback(false, null, APIError.manageException(e)) }
                }
            }
        }

    }
}
