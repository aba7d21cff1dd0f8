package app.api

import android.content.Context
import app.error.ErrorType
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.UnknownHostException

suspend fun CoroutineScope.fetchHydroData(context: Context, callback: ((success: Boolean, hydroData: ArrayList<HydroData>?, errorType: ErrorType) -> Unit)) {
    // Errors from both the request and the conversion to HydroData end up in the catch block, so
    // the callback gets either data or null plus an error type.
    try {
        val api = DravaZaApi.getApi(context)

        val response = api.getHydroData()
        val hydroData = response.toHydroData()

        launch(Dispatchers.Main) {
            callback.invoke(true, hydroData, ErrorType.NONE)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Only an unknown host counts as a network error; timeouts and HTTP errors stay UNKNOWN.
        var errorType = ErrorType.UNKNOWN
        if (e is UnknownHostException) {
            errorType = ErrorType.NETWORK_ERROR
        } else if (e is JsonSyntaxException) {
            errorType = ErrorType.PARSE_ERROR
        }

        launch(Dispatchers.Main) {
            callback.invoke(false, null, errorType)
        }
    }
}
