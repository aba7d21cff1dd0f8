/*
 * Fetches the current weather alert for a city and hands it to a callback on the main thread, the
 * same way TodayDataManager handles today's data. The city parameters are built synchronously,
 * then a GlobalScope coroutine gets the API client, calls getAlerts and converts the response into
 * one WeatherAlert with toWeatherAlert. Success reports true with APIError.NONE. Any exception
 * reports false, a null alert and the error produced by APIError.manageException.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class WeatherAlertsManager {

    companion object {

        fun getAlerts(context: Context, city: City, callback: (success: Boolean, weatherAlert: WeatherAlert?, error: APIError) -> Unit) {
            Timber.d("⚠️ Get Weather Alerts for ${city.name}")
            var params = DravaZaApi.getParamsForCity(city)

            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)
                    // The parameters are passed by name, unlike the positional call in
                    // TodayDataManager.
                    val response = api.getAlerts(params = params)
                    val weatherAlert = response.toWeatherAlert()
                    // The logged id confirms which alert the conversion produced.
                    Timber.d("weatherAlert: ${weatherAlert.id}")
                    launch(Dispatchers.Main) {
                        // The callback is posted to the main thread so its receiver can touch the
                        // UI.
                        callback(true, weatherAlert, APIError.NONE)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        // The callback never receives the exception itself, only the APIError
                        // value mapped from it.
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }
        }
    }
}
