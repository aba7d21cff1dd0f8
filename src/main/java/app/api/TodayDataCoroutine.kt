/*
 * Fetches today's data, converts it with toTodayData, and hands the converted result or a
 * classified error to the callback on the main dispatcher.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.TodayData
import java.net.UnknownHostException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.enums.APIError

suspend fun CoroutineScope.TodayDataCoroutine(
    context: Context,
    args: HashMap<String, String>,
    callback: (Boolean, TodayData?, APIError?) -> Unit
) {
    try {
        val api = DravaZaApi.getApi(context)
        // Conversion is inside the try, so its failures reach the callback as false with null,
        // like network failures.
        val todayData = api.getTodayData(args).toTodayData()
        launch(Dispatchers.Main) {
            callback(true, todayData, APIError.NONE)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        launch(Dispatchers.Main) {
            // Only an unknown host counts as a network error; timeouts and other I/O failures fall
            // to UNKNOWN.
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
