/*
 * Sends a promo code to the server in a GlobalScope coroutine and reports the verdict through a
 * callback on Dispatchers.Main. The Boolean says whether the code was accepted, and the APIError
 * says whether the exchange itself failed, so a rejected code and a failed request can be told
 * apart.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PromoManager {

    companion object {

        fun sendPromo(context: Context, params: HashMap<String, String>, callback: (Boolean, APIError) -> Unit) {
            Timber.d("⚠️ Send promo code")

            GlobalScope.launch {

                try {
                    val api = DravaZaApi.getApi(context)

                    val promoResult = api.sendPromo(params)

                    // Only the exact strings "OK" and "KO" are recognised; any other value, such
                    // as "ok", falls to the last branch and reports APIError.UNKNOWN.
                    if (promoResult.promoValid == "OK") {
                        launch(Dispatchers.Main) {
                            callback(true, APIError.NONE)
                        }
                    } else if (promoResult.promoValid == "KO") {
                        // Code rejected by the server, but the request itself succeeded
                        launch(Dispatchers.Main) {
                            callback(false, APIError.NONE)
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            callback(false, APIError.UNKNOWN)
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()

                    // Exceptions never escape to the caller; they reach the callback as false with
                    // the mapped error.
                    launch(Dispatchers.Main) {
                        callback(false, APIError.manageException(e))
                    }
                }

            }
        }

    }

}
