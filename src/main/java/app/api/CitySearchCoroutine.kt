/*
 * Runs a city search in a child coroutine of the receiver scope, converts the response to City
 * objects, and reports either the list or an error kind through the callback on the main thread.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.City
import java.net.UnknownHostException
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.enums.APIError

/**
 * Searches cities for the query and reports the result on the main thread.
 */
internal fun CoroutineScope.citySearch(context: Context, query: String, callback: (Boolean, List<City>?, APIError) -> Unit) {
    launch {
        try {
            // A failure here or in toCities skips the success callback.
            val response = ApiClient.getApi(context).searchCities(query)
            val cities = response.toCities()
            ErrorLogger.log("cities: ${cities.size}")

            launch(Dispatchers.Main) {
                callback(true, cities, APIError.NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                // Failures always pass a null list; only host lookup and JSON parse errors get
                // their own kinds, and every other exception is UNKNOWN.
                callback(false, null, when (e) {
                    is UnknownHostException -> APIError.NETWORK_ERROR
                    is JsonSyntaxException -> APIError.PARSE_ERROR
                    else -> APIError.UNKNOWN
                })
            }
        }
    }
}
