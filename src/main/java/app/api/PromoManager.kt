/*
 * Posts the promo parameters to the API inside the caller's scope, then reports the result through
 * a callback run on the Main dispatcher, as a validity flag plus an APIError.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class PromoManager {

  companion object {

    fun sendPromo(scope : CoroutineScope, context : Context, hashMap : HashMap<String, String>, callback : ((Boolean, APIError) -> Unit)) {
      scope.launch {
        try {
          val promoValid = ApiClient.getApi(context).postPromo(hashMap).promoValid
          // Only the exact strings "OK" and "KO" count as a server verdict, and both report
          // APIError.NONE; any other value reports false with UNKNOWN.
          when(promoValid) {
            "OK" -> launch (Main) { callback(true, APIError.NONE) }
            "KO" -> launch (Main) { callback(false, APIError.NONE)}
            else -> launch(Main) { callback(false, APIError.UNKNOWN)}
          }
        } catch (e : Exception) {
          e.printStackTrace()
          val errorType =
            when (e) {
              is UnknownHostException -> APIError.NETWORK_ERROR
              is JsonSyntaxException -> APIError.PARSE_ERROR
              else -> APIError.UNKNOWN
            }
          // Failures also report false, so callers must check the APIError to tell a rejected
          // promo (NONE) from a failed request.
          launch (Main) { callback(false, errorType)}
        }
      }
    }
  }
}
