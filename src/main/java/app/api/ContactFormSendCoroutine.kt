/*
 * Submits a contact form map through the API client in a child coroutine of the receiver scope and
 * reports success or an error kind to the callback on the main thread; the response of
 * submitProcess is not read.
 */
package app.api

import android.content.Context
import com.google.gson.JsonSyntaxException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.enums.APIError

/**
 * Sends the contact form and reports the result on the main thread.
 */
fun CoroutineScope.sendContactForm(context: Context, form: HashMap<String, String>,
                                   callback: (success: Boolean, errorType: APIError) -> Unit) {
    launch {
        try {
            ApiClient.getApi(context)
                    .submitProcess(form)

            launch(Dispatchers.Main) {
                callback(true, APIError.NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launch(Dispatchers.Main) {
                // Same mapping as the city search: host lookup failures, then JSON parse failures,
                // then UNKNOWN for the rest.
                callback(false, when (e) {
                    is UnknownHostException -> APIError.NETWORK_ERROR
                    is JsonSyntaxException -> APIError.PARSE_ERROR
                    else -> APIError.UNKNOWN
                })
            }
        }
    }
}
