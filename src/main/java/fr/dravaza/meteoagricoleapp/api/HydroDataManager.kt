/*
 * Fetches the hydro station list on a background coroutine through the cached hydro API and
 * converts the reply with toHydroData. It then hands the stations, or an APIError, to the caller
 * on the main thread. The listener overload wraps the callback form and turns a failure into the
 * error's message.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context

import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.view.hydro.fragment.OnTaskListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class HydroDataManager {
    companion object {
        @Suppress("UNUSED_VARIABLE", "DEPRECATION")
        fun getHydroData(context: Context, callback: (success: Boolean, results: ArrayList<HydroData>?, error: APIError) -> Unit) {
            Timber.d("\u26a0\ufe0f Get Hydro Data")
            // GlobalScope ties the request to no lifecycle, so the callback runs whenever the
            // request ends.
            GlobalScope.launch {
                try {
                    val api = DravaZaApi.getApi(context, true)
                    // A failure in the request or in toHydroData lands in the catch below.
                    api.getHydroData().toHydroData().let {
                        // Switches to the main thread, so callers may update the UI from the
                        // callback.
                        launch(Dispatchers.Main) {
                            callback(true, it, APIError.NONE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        // On failure, results is null and the error comes from
                        // APIError.manageException.
                        callback(false, null, APIError.manageException(e))
                    }
                }
            }
        }

        /** The same call for a task listener: the stations, or the error's message. */
        fun getHydroData(context: Context, listener: OnTaskListener<List<HydroData>>) =
            getHydroData(context) { success, results, error ->
                if (success && results != null) listener.onTaskSuccess(null, results)
                else listener.onTaskFailed(null, error.getMessage(context))
            }
    }
}
