/*
 * Fetches hourly rain forecasts from the API on the caller's coroutine, then posts the outcome to
 * the callback on the main dispatcher. On success it passes the raw response with APIError.NONE;
 * on any exception it passes null with a mapped error.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseRainForecasts
import java.net.UnknownHostException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.enums.APIError

suspend fun CoroutineScope.RainProbabilityHourCoroutine(
    context: Context,
    args: HashMap<String, String>,
    callback: (Boolean, ResponseRainForecasts?, APIError?) -> Unit
) {
    try {
        val api = DravaZaApi.getApi(context)
        // The first parameter keeps its default value
        val rainForecasts = api.getHourlyForecasts(params = args)

        // The converted value is not used here
        rainForecasts.toRainForecast()
        // launch returns at once, so the callback runs later on the main thread as a child of this
        // scope, possibly after this function has returned.
        launch(Dispatchers.Main) {
            callback(true, rainForecasts, APIError.NONE)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        launch(Dispatchers.Main) {
            callback(
                false,
                null,
                when (exception) {
                    is UnknownHostException -> APIError.NETWORK_ERROR
                    is JsonSyntaxException -> APIError.PARSE_ERROR
                    else -> APIError.UNKNOWN
                }
            )
        }
    }
}
