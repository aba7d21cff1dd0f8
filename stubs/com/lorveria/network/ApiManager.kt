package com.lorveria.network

import android.content.Context
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.ErrorReportManager
import com.lorveria.network.NetworkManagerHelper.DataIngestType
import com.lorveria.network.NetworkManagerHelper.HTTPRequestType
import com.lorveria.network.callback.ApiCallback
import com.lorveria.network.callback.ErrorCallback
import org.json.JSONObject

/**
 * Stand-in for the location SDK's API facade (not in the bundled sources): each call the SDK makes
 * goes out through the SDK's own NetworkManager for this device id.
 */
class ApiManager(context: Context, deviceId: String?) {
    private val metadata = ErrorReportManager(context)
    private val network = NetworkManager(context, deviceId, metadata)

    fun getMetadata(): ErrorReportManager = metadata

    fun postDeviceData(context: Context, data: JSONObject, callback: ApiCallback) =
        network.sendRequest(context, HTTPRequestType.PostDevice, data, null, adapt(context, callback))

    /** Asks the server for the CMP configuration. */
    fun postConsent(context: Context, params: JSONObject, callback: ApiCallback) =
        network.sendRequest(context, HTTPRequestType.PostConsent, params, null, adapt(context, callback))

    /** Stores the consents, under the consent page id when it is sent. */
    fun postConsents(context: Context, data: JSONObject, pageId: Array<String>, withPageId: Boolean, callback: ApiCallback) =
        if (withPageId) network.sendRequest(context, HTTPRequestType.PostConsentWithId, data, pageId, adapt(context, callback))
        else network.sendRequest(context, HTTPRequestType.PostConsents, data, null, adapt(context, callback))

    fun postDataReport(context: Context, reports: JSONObject, callback: ApiCallback) =
        network.sendRequest(context, HTTPRequestType.DataReport, reports, null, adapt(context, callback))

    fun postErrors(context: Context, body: JSONObject, callback: ErrorCallback) =
        network.sendData(context, body, DataIngestType.errors, callback)

    fun postLocations(context: Context, body: JSONObject, callback: ErrorCallback) =
        network.sendData(context, body, DataIngestType.locations, callback)

    /** Fetches the local channels list. */
    fun syncData(context: Context, callback: ApiCallback) = network.getLocalChannel(context, adapt(context, callback))

    /** Fetches the areas (country, department) around a position. */
    fun syncLocations(context: Context, latitude: Double, longitude: Double, callback: ApiCallback) =
        network.findAreas(context, latitude, longitude, adapt(context, callback))

    fun postPrepopupResult(context: Context, params: JSONObject, callback: ErrorCallback) =
        network.sendLocationRequest(context, params, callback)

    fun postLocationStatus(context: Context, params: JSONObject, id: String, callback: ErrorCallback) =
        network.sendLocationRequestTo(context, params, id, callback)

    private fun adapt(context: Context, callback: ApiCallback) = object : ErrorCallback {
        override fun onSuccess(response: Any?) = callback.onSuccess(context, response as? JSONObject ?: JSONObject())
        override fun onNoInternet() = callback.onFailure(context)
        override fun onError(errorRecord: ErrorRecord?) = callback.onError(context, errorRecord)
    }
}
