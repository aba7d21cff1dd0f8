/*
 * Fetches the device's public IP over HTTP with OkHttp and reports it through an IpCallback.
 * fetchIpAddress enqueues an asynchronous GET. The callback from createCallback sends failures to
 * the caller as null and passes responses to processResponse. processResponse parses the JSON "ip"
 * field, delivers it, and then caches it with IpAddressStore.saveWifiIp. JSON parse errors are
 * stored through ErrorReportManager and also produce null.
 */
package com.lorveria.events

import android.content.Context
import com.lorveria.events.IpAddressProvider.IpCallback
import com.lorveria.helper.LogManager
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.ErrorReportManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class IpAddressApi(context: Context) {

    private val appContext = context.applicationContext

    /**
     * Each instance builds its own client with 30-second read, connect and write timeouts, and
     * IpAddressProvider creates a new instance for every lookup.
     */
    private val client = OkHttpClient().newBuilder()
        .readTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    companion object {
        // The endpoint is kept as a reversed literal and is restored with reversed() once, when
        // the companion is initialised.
        private val url: String = "pi/elpmaxe.ecivres.pi//:sptth".reversed()
    }

    fun fetchIpAddress(callback: IpCallback) {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val call: Call = client.newCall(request)
        val cb = createCallback(callback)
        // enqueue runs the call on OkHttp's dispatcher, so the IpCallback is invoked on a
        // background thread, not the caller's.
        call.enqueue(cb)
    }

    private fun createCallback(callback: IpCallback): Callback =
        object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogManager.debug("IpAddressApi", "Something went Wrong")
                // Network errors, including timeouts, reach the caller as a null IP and leave the
                // cached Wi-Fi IP unchanged.
                callback.onIpAddress(null)
            }

            override fun onResponse(call: Call, response: Response) {
                processResponse(response, callback)
            }
        }

    private fun parseIpFromBody(body: ResponseBody?): String? {
        if (body == null || body.toString().isEmpty()) return ""
        return try {
            val json = JSONObject(body.string())
            // Valid JSON without an "ip" key gives null, the same result as malformed JSON.
            if (json.has("ip")) json.getString("ip") else null
        } catch (e: JSONException) {
            logJsonError(e)
            null
        }
    }

    private fun logJsonError(e: JSONException) {
        val errorMessage: String = "IpAddress jsonToIp: $e"
        val errorRecord: ErrorRecord =
            ErrorRecord(errorMessage)
        val errorReportManager: ErrorReportManager = ErrorReportManager(appContext)
        errorReportManager.storeError(appContext, errorRecord)
    }

    private fun processResponse(response: Response, callback: IpCallback) {
        val body = response.body
        if (body == null || body.equals("")) {
            callback.onIpAddress(null)
        } else {
            val ipAddress = parseIpFromBody(body)
            if (ipAddress != null) {
                // Only a non-null parsed IP is cached. IpAddressProvider returns that cached value
                // later, as long as the BSSID stays the same.
                callback.onIpAddress(ipAddress)
                IpAddressStore.saveWifiIp(appContext, ipAddress)
            } else {
                callback.onIpAddress(null)
            }
        }
    }
}
