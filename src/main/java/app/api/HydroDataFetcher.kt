/*
 * Fetches the hydro data, converts it, and reports the outcome on the main thread through a
 * callback. Any failure is mapped to an APIError kind.
 */
package app.api

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.UnknownHostException

suspend fun CoroutineScope.fetchHydroData(context: Context, callback: ((success: Boolean, hydroData: ArrayList<HydroData>?, errorType: APIError) -> Unit)) {
    try {
        val api = DravaZaApi.getApi(context)

        val response = api.getHydroData()
        // The conversion runs inside the try, so an exception thrown here is reported through the
        // failure callback as well.
        val hydroData = response.toHydroData()

        // Posts the callback as a new coroutine on the main dispatcher in the receiver scope. It
        // runs only while that scope is active.
        launch(Dispatchers.Main) {
            callback.invoke(true, hydroData, APIError.NONE)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // UnknownHostException, raised when the host cannot be resolved, becomes NETWORK_ERROR.
        // JsonSyntaxException becomes PARSE_ERROR, and any other exception stays UNKNOWN.
        var errorType = APIError.UNKNOWN
        if (e is UnknownHostException) {
            errorType = APIError.NETWORK_ERROR
        } else if (e is JsonSyntaxException) {
            errorType = APIError.PARSE_ERROR
        }

        launch(Dispatchers.Main) {
            callback.invoke(false, null, errorType)
        }
    }
}
