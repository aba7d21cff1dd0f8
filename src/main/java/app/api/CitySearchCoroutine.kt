package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.City
import java.net.UnknownHostException
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ErrorType

/**
 * Searches cities for the query and reports the result on the main thread.
 */
internal fun CoroutineScope.citySearch(context: Context, query: String, callback: (Boolean, List<City>?, ErrorType) -> Unit) {
    launch {
        try {
            val response = ApiClient.getApi(context).searchCities(query)
            val cities = response.toCities()
            ErrorLogger.log("cities: ${cities.size}")

            // The nested launch inherits this coroutine's scope; only the callback is moved to the
            // main thread.
            launch(Dispatchers.Main) {
                callback(true, cities, ErrorType.NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                // Unreachable hosts map to NETWORK_ERROR, malformed JSON to PARSE_ERROR, and any
                // other exception to UNKNOWN, always with null cities.
                callback(false, null, when (e) {
                    is UnknownHostException -> ErrorType.NETWORK_ERROR
                    is JsonSyntaxException -> ErrorType.PARSE_ERROR
                    else -> ErrorType.UNKNOWN
                })
            }
        }
    }
}
