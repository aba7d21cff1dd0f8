/*
 * Reports the outcome of the background-location pre-popup to the server and, when the server
 * answers with an id, follows it with the current location permission status. sendPrepopupResult
 * gathers stored counters and dates from LocDialogPreferences into a JSON body and posts it
 * through the ProximityManager's apiManager, using the callback built by createCallback. That
 * callback passes any JSONObject success response to handleResponse, which reads its "id" and
 * hands it to sendLocationStatus. The second post is only ever made after a successful first post.
 * Failures and missing connectivity on either post are only logged.
 */
package com.lorveria.locdialog

import android.content.Context
import com.lorveria.ProximityManager
import com.lorveria.device.DeviceDataUtils
import com.lorveria.helper.DateFormatHelper
import com.lorveria.helper.LogManager
import com.lorveria.metadata.ErrorRecord
import com.lorveria.network.callback.ErrorCallback
import com.lorveria.permissions.LocPermUtils
import org.json.JSONObject

class LocDialogApi {

    /**
     * accepted is the user's answer; every other field is read from stored preferences at the
     * moment this method runs.
     */
    fun sendPrepopupResult(context: Context, accepted:Boolean) {
        val params = JSONObject()

        // lastSystemLocationRequestDate
        params.put("lastSystemLocationRequestDate", DateFormatHelper.dateFormat.format(
            LocDialogPreferences.getLastRequestTime(context)))

        // lastPrepopupType
        params.put("lastPrepopupType", "Background")

        // lastPrepopupDisplayDate
        params.put("lastPrepopupDisplayDate", DateFormatHelper.dateFormat.format(
            LocDialogPreferences.getLastDisplayTime(context)))

        // nbTimesPrepopupDisplayed
        params.put("nbTimesPrepopupDisplayed", LocDialogPreferences.getNbTimesDisplayed(context))

        params.put("acceptedPrepopup", accepted)

        // nbLaunchesSinceLastLocationRequest
        params.put("nbLaunchesSinceLastLocationRequest", LocDialogPreferences.getLaunchesSinceLastRequest(context))

        // A missing spt id becomes an empty string rather than stopping the report; it travels
        // only into the callback chain, not into the posted body.
        postPrepopupData(context, DeviceDataUtils.getSptId(context) ?: "", params)
    }

    private fun postPrepopupData(context: Context, sptId: String, params: JSONObject) {
        val callback = createCallback(context, sptId)
        ProximityManager.getInstance(context).apiManager.postPrepopupResult(context, params, callback)
    }

    private fun handleResponse(context: Context, response: JSONObject, sptId: String) {
        if (response.equals("")) return

        // A response without an "id" field ends the flow here, and no location status is posted.
        if (response.has("id")) {
            val popupStatusId = response.getString("id")
            sendLocationStatus(context, sptId, popupStatusId)
        }
    }

    private fun sendLocationStatus(context: Context, sptId: String, popupStatusId: String) {
        val params = JSONObject()

        // The status is computed only after the server has answered the first post, so it reflects
        // the permission state at that later moment.
        params.put("locationStatus", LocPermUtils().getLocationStatus(context))

        postLocationStatus(context, sptId, params, popupStatusId)
    }

    private fun postLocationStatus(context: Context, sptId: String, params: JSONObject, popupStatusId: String) {
        val callback = object : ErrorCallback {
            override fun onNoInternet() {
                LogManager.debug("LocDialogApi", "onNoInternet")
            }

            override fun onSuccess(response: Any?) {
                LogManager.debug("LocDialogApi", "onSuccess")
            }

            override fun onError(errorRecord: ErrorRecord?) {
                LogManager.debug("LocDialogApi", "onFailure")
            }
        }
        // popupStatusId links this status to the record id the server returned; the outcome of
        // this post triggers nothing further.
        ProximityManager.getInstance(context).apiManager.postLocationStatus(context, params, popupStatusId, callback)
    }


    /**
     * Used by the pre-popup post, so any successful JSON response with an "id" triggers a
     * location-status post.
     */
    private fun createCallback(context: Context, sptId: String): ErrorCallback {
        return object : ErrorCallback {
            override fun onNoInternet() {
                LogManager.debug("LocDialogApi", "onNoInternet")
            }

            override fun onSuccess(response: Any?) {
                LogManager.debug("LocDialogApi", "onSuccess")
                if (response is JSONObject) {
                    handleResponse(context, response, sptId)
                }
            }

            override fun onError(errorRecord: ErrorRecord?) {
                LogManager.debug("LocDialogApi", "onFailure")
            }
        }
    }

    companion object
}
