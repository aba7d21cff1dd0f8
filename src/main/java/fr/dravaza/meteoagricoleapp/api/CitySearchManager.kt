/*
 * Searches cities by text in a background coroutine and hands the result to a callback on the main
 * thread. The API response is converted to City objects, and any exception is instead mapped to an
 * APIError.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CitySearchManager {

    companion object {
        fun search(context: Context, content: String, callback: (Boolean, List<City>?, APIError) -> Unit) {
            Timber.d("⚠\uFE0F Search for '$content'")

            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)

                    val response = api.search(content)
                    val cities = response.toCities()
                    Timber.d("cities: ${cities.size}")

                    launch(Dispatchers.Main) {
                        callback(true, cities, APIError.NONE)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()

                    // On failure the callback gets false and a null list, so callers must check
                    // the flag before using the cities.
                    launch(Dispatchers.Main) {
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }
        }
    }
}
