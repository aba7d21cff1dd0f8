/*
 * Loads today's weather data for a city in a background coroutine and reports the result through a
 * callback on the main thread. The request parameters are built from the city before the coroutine
 * starts. Inside it, the API client is obtained, queried and its response converted with
 * toTodayData. Success passes the data with APIError.NONE; any exception passes false, null and
 * the error derived from it.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.TodayData
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TodayDataManager {

    companion object {

        fun getTodayData(context: Context, city: City, callback: (success: Boolean, todayData: TodayData?, error: APIError) -> Unit) {
            Timber.d("⚠️ Get Today Data for ${city.name}")
            var params = DravaZaApi.getParamsForCity(city)

            // GlobalScope keeps the request independent of any caller's lifecycle, so the callback
            // still runs if the caller has gone away.
            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)
                    val response = api.getTodayData(params)
                    val todayData = response.toTodayData()
                    // Posting to Dispatchers.Main lets callers update UI directly from the
                    // callback.
                    launch(Dispatchers.Main) {
                        callback(true, todayData, APIError.NONE)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        // Failures while building the client, during the network call or in the
                        // conversion all end up here.
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }
        }
    }
}
