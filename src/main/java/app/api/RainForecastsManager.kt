/*
 * Fetches a rain forecast for the given query parameters inside the caller's scope, converts the
 * response with toRainForecast, and delivers the result to a callback on the Main dispatcher.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class RainForecastsManager {

  companion object {

    fun getRainProbability(coroutineScope : CoroutineScope, context : Context, params : HashMap<String, String>, callback : ((Boolean, RainForecast?, APIError) -> Unit)) {
      coroutineScope.launch {
        try {
          // the first parameter keeps its default value
          val rainForecast = ApiClient.getApi(context).getRainForecasts(params = params).toRainForecast()
          // Success passes true with APIError.NONE, while the failure path below passes false and
          // a null forecast.
          launch (Main) {callback(true, rainForecast, APIError.NONE)}
        } catch (e : Exception) {
          e.printStackTrace()
          // Exceptions thrown by toRainForecast land here too, so conversion errors are reported
          // as UNKNOWN unless they are Gson syntax errors.
          val errorType =
            when (e) {
              is UnknownHostException -> APIError.NETWORK_ERROR
              is JsonSyntaxException -> APIError.PARSE_ERROR
              else -> APIError.UNKNOWN
            }
          launch (Main) {callback(false, null, errorType)}
        }
      }
    }
  }
}
