/*
 * Requests current observed conditions for the given parameters and converts the response into an
 * ObservedWeather. The result or an error kind is then delivered on the main thread through the
 * callback, following the same success and failure path as the hydro fetcher.
 */
package app.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.UnknownHostException

suspend fun CoroutineScope.fetchObservedWeather(context: Context,
                                                params: HashMap<String, String>,
                                                callback: ((success: Boolean, observedWeather: ObservedWeather?, errorType: APIError) -> Unit)) {
    try {
        val api = DravaZaApi.getApi(context)

        // Sends type=conditions plus every params entry as query parameters on the shared forecast
        // path.
        val response = api.getObservedWeather("conditions", params)
        val observedWeather = response.toObservedWeather()

        // Delivery happens in a coroutine launched on Main in the receiver scope, not inline, so
        // the callback may run after this function has returned.
        launch(Dispatchers.Main) {
            callback.invoke(true, observedWeather, APIError.NONE)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Only host-resolution and JSON syntax failures get specific kinds. HTTP errors, timeouts
        // and conversion errors all stay UNKNOWN.
        var errorType = APIError.UNKNOWN
        if (e is UnknownHostException) {
            errorType = APIError.NETWORK_ERROR
        } else if (e is JsonSyntaxException) {
            errorType = APIError.PARSE_ERROR
        }

        // On failure, success is false and the weather argument is always null.
        launch(Dispatchers.Main) {
            callback.invoke(false, null, errorType)
        }

    }
}
