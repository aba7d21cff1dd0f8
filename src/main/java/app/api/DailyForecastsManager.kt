/*
 * Fetches a daily forecast for a city from the remote API on a background coroutine and passes the
 * result to a callback on the main thread. The query uses coordinates when both are nonzero, and
 * the city name and zip code otherwise. On success the callback gets true, the converted forecast
 * and APIError.NONE. Any exception instead gives false, null and an error kind.
 */
package app.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.UnknownHostException

fun getDailyForecasts(context: Context, city: City, callback: (Boolean, DailyForecast?, APIError) -> Unit) {
    val url = "jours"
    ErrorLogger.log("⚠️ Get Daily Forecasts for ${city.name}")
    
    // coordinates when known, otherwise city name and zip code
    val pairs = hashMapOf<String, String>()
    // Both values must be nonzero, so a city with latitude 0.0 and longitude 3.5 is still looked
    // up by name and zip code.
    if (city.latitude != 0.0 && city.longitude != 0.0) {
        pairs["latitude"] = city.latitude.toString()
        pairs["longitude"] = city.longitude.toString()
    }else {
        pairs["commune"] = city.name
        pairs["cp"] = city.zipCode
    }
    
    GlobalScope.launch {
        try {
            val response = DravaZaApi.getApi(context).getDailyForecasts(url, pairs)
            val forecast = response.toDailyForecast()
            
            // switch to main for flowing back
            launch(Dispatchers.Main) { callback(true, forecast, APIError.NONE) }
        } catch (e: Exception) {
            e.printStackTrace()
            
            // switch to main for handling error
            launch(Dispatchers.Main) {
                // UnknownHostException means the host could not be resolved, JsonSyntaxException
                // means the response body was malformed, and every other exception, including one
                // thrown by the conversion, is reported as UNKNOWN.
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
