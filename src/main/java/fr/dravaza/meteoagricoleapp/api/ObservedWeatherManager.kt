/*
 * Fetches the observed weather for one city in a GlobalScope coroutine and reports the outcome
 * through a callback run on Dispatchers.Main.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ObservedWeatherManager {

    companion object {

        fun getObservedWeather(context: Context, city: City, callback: (Boolean, ObservedWeather?, APIError) -> Unit) {
            Timber.d("⚠️ Get Observed Weather for ${city.name}")

            // Parameters are built on the calling thread before the coroutine starts.
            val params = DravaZaApi.getParamsForCity(city)

            // GlobalScope ties this work to no lifecycle, so the callback can still fire after the
            // caller has gone away.
            GlobalScope.launch {

                try {
                    val api = DravaZaApi.getApi(context)

                    val observedWeatherResponse = api.getObservedWeather(params = params)
                    val observedWeather = observedWeatherResponse.toObservedWeather()

                    launch(Dispatchers.Main) {
                        callback(true, observedWeather, APIError.NONE)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()

                    // Any exception, whether from the request or the conversion, ends here: the
                    // callback gets false, null and the error mapped by APIError.manageException.
                    launch(Dispatchers.Main) {
                        callback(false, null, APIError.manageException(e))
                    }
                }

            }
        }

    }

}
