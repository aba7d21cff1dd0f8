/*
 * Builds query parameters for a city's observed weather and starts ObservedWeatherFetcher in
 * GlobalScope, passing the caller's callback through unchanged.
 */
package app.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WeatherFetcher {

  fun fetchObservedWeather(
    context : Context,
    city : City,
    callback : ((Boolean, Any?, APIError) -> Unit)
  ) {
    ErrorLogger.log("⚠️ Get Observed Weather for ${city.name}")
    val params = HashMap<String, String>()
    when {
      // Coordinates are sent only when both are non-zero: latitude 45.2 with longitude 0.0 sends
      // commune and cp instead.
      city.latitude != 0.0 && city.longitude != 0.0 -> {
        params["latitude"] = city.latitude.toString()
        params["longitude"] = city.longitude.toString()
      }
      else -> {
        params["commune"] = city.name
        params["cp"] = city.zipCode
      }
    }
    // GlobalScope ties this work to no caller lifecycle.
    GlobalScope.launch {
      ObservedWeatherFetcher(context, params, callback)
    }
  }
}
