/*
 * Sends contact form fields to the DravaZa API in a background coroutine and reports success, or
 * an APIError mapped from the exception, to a callback on the main thread.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ContactFormManager {

    companion object {
        fun sendForm(context: Context, params: HashMap<String, String>, callback: (Boolean, APIError) -> Unit) {
            Timber.d("⚠\uFE0F Send form")

            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context)

                    // The response is not read. If this call returns without throwing, that alone
                    // counts as success.
                    api.sendForm(params)

                    launch(Dispatchers.Main) {
                        callback(true, APIError.NONE)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()

                    launch(Dispatchers.Main) {
                        callback(false, APIError.manageException(e))
                    }
                }
            }
        }
    }
}
