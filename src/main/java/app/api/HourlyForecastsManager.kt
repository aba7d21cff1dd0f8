/*
 * Fetches an hourly forecast for a city from the remote API on a background coroutine and passes
 * the result to a callback on the main thread. Coordinates are sent when both are nonzero, and the
 * city name and zip code otherwise. On success the callback gets true, the converted forecast and
 * APIError.NONE. Any exception instead gives false, null and an error kind.
 */
package app.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.UnknownHostException

fun getHourlyForecast(context: Context, city: City, callback: (Boolean, HourlyForecast?, APIError) -> Unit) {
    val url = "heure"
    ErrorLogger.log("⚠️ Get Hourly Forecasts for ${city.name}")
    
    // coordinates when known, otherwise city name and zip code
    val pairs = hashMapOf<String, String>()
    // Both values must be nonzero, so a city at latitude 45.2 with longitude 0.0 falls back to
    // name and zip code.
    if (city.latitude != 0.0 && city.longitude != 0.0) {
        pairs["latitude"] = city.latitude.toString()
        pairs["longitude"] = city.longitude.toString()
    } else {
        pairs["commune"] = city.name
        pairs["cp"] = city.zipCode
    }
    
    GlobalScope.launch {
        try {
            val response = DravaZaApi.getApi(context).getHourlyForecasts(url, pairs)
            val forecast = response.toHourlyForecast()
    
            // switch to main for flowing back
            launch(Dispatchers.Main) { callback(true, forecast, APIError.NONE) }
        } catch (e: Exception) {
            e.printStackTrace()
            
            // switch to main for handling error
            launch(Dispatchers.Main) {
                // A failed host lookup becomes NETWORK_ERROR and malformed JSON becomes
                // PARSE_ERROR. Any other failure, including one from the conversion, becomes
                // UNKNOWN.
                val errorType = when (e) {
                    is UnknownHostException -> APIError.NETWORK_ERROR
                    is JsonSyntaxException -> APIError.PARSE_ERROR
                    else -> APIError.UNKNOWN
                }
                callback(false, null, errorType)
            }
        }
    }
}
