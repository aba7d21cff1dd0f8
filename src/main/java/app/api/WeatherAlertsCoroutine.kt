/*
 * Requests the alerts resource with the given query arguments and converts the reply to a
 * WeatherAlert. It logs the alert's id, then delivers the alert or a classified error to the
 * callback on the main dispatcher.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert
import java.net.UnknownHostException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.APIError

suspend fun CoroutineScope.WeatherAlertsCoroutine(
    context: Context,
    args: HashMap<String, String>,
    callback: (Boolean, WeatherAlert?, APIError?) -> Unit
) {
    try {
        val api = DravaZaApi.getApi(context)
        val weatherAlerts = api.getAlerts("alertes", args).toWeatherAlert()

        // Logging runs only after a successful conversion; if it throws, the caller gets a failure
        // even though the alerts were valid.
        ErrorLogger.log("weatherAlert: ${weatherAlerts.id}")
        launch(Dispatchers.Main) {
            callback(true, weatherAlerts, APIError.NONE)
        }
    } catch (exception: Exception) {
        // The stack trace goes to standard error only; the caller receives just the APIError, not
        // the exception.
        exception.printStackTrace()
        launch(Dispatchers.Main) {
            // The when maps only two exception types; every other exception becomes
            // APIError.UNKNOWN.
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
