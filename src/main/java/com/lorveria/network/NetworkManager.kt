/*
 * Sends signed JSON requests from the device to several API endpoints and reports each outcome
 * through an optional ErrorCallback. Each public send method builds a URL, a relative name and
 * headers with NetworkManagerHelper. It then passes them to performRequest, which checks the keys
 * and connectivity, applies the body or query, and enqueues the call on one shared OkHttp client.
 * Results arrive on an OkHttp thread: onResponse and onFailure route to parseSuccess or
 * parseError. These post the result back to the main looper, and HTTP and network failures are
 * first stored in the ErrorReportManager given to the constructor.
 */
package com.lorveria.network

import android.content.Context
import android.os.Handler
import android.util.Log
import com.lorveria.device.ProximitySettings
import com.lorveria.helper.LogManager
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.ErrorReportManager
import com.lorveria.network.callback.ErrorCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Holds one OkHttp client plus the key, secret and device id used to sign every request;
 * construction throws a RuntimeException when checkUrls finds a URL clash.
 */
class NetworkManager
/*
Construct a new NetworkManager
 */
    (context: Context, deviceId: String?, metadataManager: ErrorReportManager) {

    private val client: OkHttpClient
    private val apiKey: String?
    private val secret: String?
    private val deviceId: String?
    private val metadataManager: ErrorReportManager

    init {
        //Building the client controlling connection (Timeout)
        val builder = OkHttpClient().newBuilder()
        // Connect, read and write each get 60 seconds, so a stalled call ends in onFailure with a
        // timeout IOException.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        // Every call on this client passes through GzipInterceptor, which compresses only bodies
        // bound for data-stream URLs other than the errors endpoint.
        builder.addInterceptor(NetworkManagerHelper.GzipInterceptor())
        this.client = builder.build()
        //Retrieve api key and api secret from manifest file
        this.apiKey = ProximitySettings.getApiKey(context)
        // Either value may be null or empty here; nothing is checked at construction, and
        // hasInvalidKeys rejects such values before each request instead.
        this.secret = ProximitySettings.getApiSecret(context)
        this.deviceId = deviceId
        this.metadataManager = metadataManager
        // Throws when either pair of ApiUrls values is equal, so no NetworkManager can be built
        // while that holds.
        NetworkManagerHelper.checkUrls()
    }

    // Public accessor, also used by the anonymous OkHttp callback in performRequest to reach the
    // error store.
    fun getMetadataManager(): ErrorReportManager {
        return this.metadataManager
    }

    // A missing or empty key or secret drops the request with only a log line; nothing is stored
    // and no callback method runs.
    private fun hasInvalidKeys(): Boolean {
        val emptyInvalidKeys = apiKey == null || apiKey!!.isEmpty() || secret == null || secret!!.isEmpty()
        if (emptyInvalidKeys) {
            Log.e("LorveRia", "The Api & Secret Keys were not correctly set")
            Log.e("LorveRia", "Please check your Manifest")
        }
        return emptyInvalidKeys
    }

    // Each header value must be non-null: a null throws at the !!, the catch only logs it, and
    // User-Agent is then never added. X-Api-Key cannot be null here, because performRequest
    // rejects a null key before calling this.
    private fun addHeaders(context: Context, requestBuilder: Request.Builder, headers: Map<String, String?>?) {
        try {
            if (headers != null) {
                for ((key, value) in headers) {
                    requestBuilder.addHeader(key, value!!)
                }
            }
            requestBuilder.addHeader("User-Agent", "Android " + context.packageName)
        } catch (e: Exception) {
            LogManager.debug("NetworkManager", "Couldn't build header's requestBuilder")
        }

    }

    /*
    Description of a request that we need to perform
     */
    private fun performRequest(
        context: Context,
        methodType: NetworkManagerHelper.HTTPMethodType,
        url: String,
        apiName: String?,
        headers: Map<String, String?>?,
        parameters: JSONObject?,
        callback: ErrorCallback?
    ) {
        // The order matters: keys are checked before connectivity, so a device without keys gets
        // neither onNoInternet nor onError.
        if (hasInvalidKeys()) {
            return
        }

        // callback may be null here. The no-argument onError runs on the calling thread and
        // is not posted to the main looper.
        if (!ConnectivityHelper.isConnected(context)) {
            LogManager.logInternal("NetworkManager", "Internet connection not fast enough", LogManager.Level.WARNING)
            callback?.onNoInternet()
            return
        }

        val requestHeadersBuilders = Request.Builder()
        requestHeadersBuilders.url(url)
        // Headers go on before applyParams, which may replace the URL for GET but never changes
        // headers.
        addHeaders(context, requestHeadersBuilders, headers)
        // Converting a very large JSONObject to a string can run out of memory; the error is then
        // stored, nothing is sent and the callback is not called.
        try {
            NetworkManagerHelper.applyParams(requestHeadersBuilders, url, parameters, methodType)
        } catch (e: java.lang.OutOfMemoryError) {
            metadataManager.storeError(context, ErrorRecord("OOM while sending: $url"))
            return
        }

        val request = requestHeadersBuilders.build()
        // The request is skipped only when a JVM HTTP or HTTPS proxy host property is set and a
        // callback exists; the callback then gets onError with a null record and nothing is
        // stored. With a proxy set but no callback, the request still goes out.
        val httpsProxyHost = System.getProperty("https.proxyHost")
        val httpProxyHost = System.getProperty("http.proxyHost")
        if ((httpsProxyHost != null || httpProxyHost != null) && callback != null) {
            callback.onError(null)
        } else {
            LogManager.logInternal(
                "NetworkManager",
                "-> performing " + request.method + " on " + request.url, LogManager.Level.VERBOSE
            )
            if (parameters == null)
                LogManager.logInternal("NetworkManager", "-> with params: null", LogManager.Level.VERBOSE)
            else {
                LogManager.logJson("NetworkManager-> with params: ", parameters, LogManager.Level.VERBOSE)
            }
            // enqueue returns at once, and the methods below run on an OkHttp worker thread, which
            // is why each result is posted to the main looper.
            client.newCall(request).enqueue(object : Callback {
                // Does the same as the outer notifyError: it stores the record first, then
                // notifies the callback if there is one.
                private fun notifyError(context: Context, errorRecord: ErrorRecord, callback: ErrorCallback?) {
                    getMetadataManager().storeError(context, errorRecord);
                    if (callback != null) {
                        callback.onError(errorRecord);
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    LogManager.logInternal(
                        "NetworkManager",
                        "-> on " + request.url + " error : " + e.localizedMessage, LogManager.Level.ERROR
                    )
                    // Status code 0 marks a transport failure with no HTTP response, and the
                    // exception text becomes the response field. For example, a timeout on beacons
                    // gives status_code 0 and an error name ending in beacons.
                    val metadata = ErrorRecord(
                        "Android HttpError",
                        NetworkManagerHelper.errorApiName(apiName),
                        null,
                        NetworkManagerHelper.buildErrorJson(url, 0, e)
                    )
                    // Switch to UI Thread to notify error observers
                    val handler = Handler(context.getMainLooper())
                    handler.post { notifyError(context, metadata, callback) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Success needs a 2xx code and a body; a 2xx response with a null body goes to
                    // parseError like any other failure.
                    if (response.isSuccessful && response.body != null) {
                        parseSuccess(context, request, response, callback)
                    } else {
                        val code = response.code

                        // 401 and 422 only add a hint to the log; they are still reported through
                        // parseError like every other non-success code.
                        if (code == 422 || code == 401) {
                            //Verify API key and secrets are correctly set in the App's manifest.xml
                            Log.e(
                                "LorveRia",
                                " Check API key and Secret have been well set in the App AndroidManifest.xml"
                            )
                        }

                        parseError(context, url, apiName, response, callback)
                    }
                }
            })
        }
    }

    // Runs on the OkHttp thread. A response body can be read only once, so it is read into a
    // string first and that string is used for both logging and parsing.
    private fun parseSuccess(
        context: Context,
        request: Request,
        response: Response,
        callback: ErrorCallback?
    ) {
        try {
            assert(response.body != null)
            val body = response.body!!.string()
            LogManager.logInternal(
                "NetworkManager",
                "-> on " + request.url + " code: " + response.code + " response : \n",
                LogManager.Level.DEBUG
            )
            LogManager.logInternal("NetworkManager", body, LogManager.Level.VERBOSE)
            // nextValue returns a JSONObject, JSONArray, String, number, Boolean or
            // JSONObject.NULL depending on the first token, so onSuccess receivers must check the
            // type. An empty body is passed on as the literal string "{}".
            val `object` = if (body.length != 0) JSONTokener(body).nextValue() else "{}"
            // Switch to UI Thread to notify success observers
            val handler = Handler(context.getMainLooper())
            handler.post { notifySuccess(callback, `object`) }
        } catch (jsonException: Exception) {
            val msg =
                "Created Exception while parsing successful request's response : " + request.url
            // On a parse failure the callback runs on the OkHttp thread and may be null.
            callback?.onError(ErrorRecord(msg))
            LogManager.logInternal("NetworkManager", msg, LogManager.Level.ERROR)
        }

    }

    // relativeUrl receives the full URL from performRequest. The body is read only for the log and
    // is never put into the ErrorRecord.
    private fun parseError(
        context: Context,
        relativeUrl: String,
        apiName: String?,
        response: Response,
        callback: ErrorCallback?
    ) {
        try {
            val code = response.code
            val body = if (response.body != null) response.body!!.string() else "null"
            LogManager.logInternal(
                "NetworkManager",
                "-> on " + relativeUrl + " code: " + response.code + " response : \n",
                LogManager.Level.ERROR
            )
            LogManager.logInternal("NetworkManager", body, LogManager.Level.ERROR)
            // With no exception, the response field holds a fixed placeholder. For example, a 500
            // on visits gives status_code 500 and an error name using the first fixed prefix.
            val errorRecord = ErrorRecord(
                "Android HttpError",
                NetworkManagerHelper.errorApiName(apiName),
                null,
                NetworkManagerHelper.buildErrorJson(relativeUrl, code, null)
            )
            // Switch to UI Thread to notify error observers
            val handler = Handler(context.getMainLooper())
            handler.post { notifyError(context, errorRecord, callback) }

        } catch (jsonException: Exception) {
            val msg =
                "Created Exception while parsing successful request's response : $relativeUrl$apiName"
            callback?.onError(ErrorRecord(msg))
            LogManager.logInternal("NetworkManager", msg, LogManager.Level.ERROR)
        }

    }

    // Stores before notifying, so the record is kept even when callback is null; parseError
    // reaches it through the main-looper post.
    private fun notifyError(context: Context, errorRecord: ErrorRecord, callback: ErrorCallback?) {
        this.metadataManager.storeError(context, errorRecord)
        if (callback != null) {
            callback.onError(errorRecord)
        }
    }

    /*
     * API calls
     */
    /*
    Send a request on the device endpoints
     */
    fun sendRequest(
        context: Context,
        httpRequestType: NetworkManagerHelper.HTTPRequestType,
        data: JSONObject?,
        params: Array<String>?,
        callback: ErrorCallback?
    ) {
        // deviceId must be non-null or !! throws. PostConsentWithId also needs params with at
        // least one element.
        val relativeUrl = NetworkManagerHelper.buildRelativeUrl(deviceId!!, httpRequestType, params)
        val url = ApiUrls.deviceApiUrl + relativeUrl
        // The relative path doubles as the error name. Since it starts with devices/, errors on
        // these endpoints take the second error-name prefix.
        performRequest(
            context,
            NetworkManagerHelper.toMethodType(httpRequestType),
            url,
            relativeUrl,
            NetworkManagerHelper.buildHeaders(context, secret, apiKey, relativeUrl),
            data,
            callback
        )
    }

    /*
    Send a Post request to /beacons
     */
    fun sendBeacon(context: Context, data: JSONObject?, callback: ErrorCallback?) {
        val apiName = "beacons"
        // Becomes a POST to dataStreamUrl + beacons, signed and named by beacons.
        sendToEndpoint(context, apiName, data, callback)
    }

    /*
    Send a Post request to generic endpoints
     */
    fun sendData(
        context: Context,
        data: JSONObject?,
        ingestType: NetworkManagerHelper.DataIngestType,
        callback: ErrorCallback?
    ) {
        val apiName: String
        // apiName is a val assigned in each branch, so a new DataIngestType entry without a branch
        // here leaves it unassigned and fails to compile. errors returns early to use a separate
        // base URL.
        when (ingestType) {
            NetworkManagerHelper.DataIngestType.locations -> apiName = "locations"
            NetworkManagerHelper.DataIngestType.traces -> apiName = "traces"
            NetworkManagerHelper.DataIngestType.visits -> apiName = "visits"
            NetworkManagerHelper.DataIngestType.errors -> {
                sendDeviceErrors(context, data, callback)
                return
            }
        }
        sendToEndpoint(context, apiName, data, callback)
    }

    // One apiName forms the URL suffix, the signing path and the error name. For example, traces
    // posts to dataStreamUrl + traces, and its signing input is secret/traces/apiKey/.
    private fun sendToEndpoint(
        context: Context,
        apiName: String,
        data: JSONObject?,
        callback: ErrorCallback?
    ) {
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, apiName)
        performRequest(context, NetworkManagerHelper.HTTPMethodType.Post, ApiUrls.dataStreamUrl + apiName, apiName, headers, data, callback)
    }

    // Uses errorsUrl rather than dataStreamUrl. The name devices_errors also selects the first
    // error-name prefix and is exempt from gzip only when the full URL matches the interceptor's
    // fixed string.
    private fun sendDeviceErrors(context: Context, data: JSONObject?, callback: ErrorCallback?) {
        val relativeUrl = "devices_errors"
        val url = ApiUrls.errorsUrl + relativeUrl
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, relativeUrl)
        performRequest(context, NetworkManagerHelper.HTTPMethodType.Post, url, relativeUrl, headers, data, callback)
    }

    fun sendLocationRequest(context: Context, data: JSONObject?, callback: ErrorCallback?) {
        val url = ApiUrls.devicesUrl + deviceId + "/location_requests"
        // The signing path includes the device id, but errors are named by the shorter
        // location_requests.
        val relativeUrl = "devices/$deviceId/location_requests"
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, relativeUrl)
        performRequest(
            context,
            NetworkManagerHelper.HTTPMethodType.Post,
            url,
            "location_requests",
            headers,
            data,
            callback
        )
    }

    /*
     Get areas around the given coordinates
    */
    fun findAreas(context: Context, latitude: Double, longitude: Double, callback: ErrorCallback?) {
        val methodType = NetworkManagerHelper.HTTPMethodType.Get
        // put throws JSONException for a NaN or infinite double. The exception is only printed,
        // and the missing key is simply left out of the query.
        val parameters = object : JSONObject() {
            init {
                try {
                    put("latitude", latitude)
                    put("longitude", longitude)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        val apiName = "2.0/areas/find"
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, apiName)
        // areasFindUrl is the full url, and applyParams appends latitude and longitude as query
        // parameters. "2.0/areas/find" is used only for signing and error naming.
        performRequest(context, methodType, ApiUrls.areasFindUrl, apiName, headers, parameters, callback)
    }

    /*
     Request the local channel description
    */
    fun getLocalChannel(context: Context, callback: ErrorCallback?) {
        val methodType = NetworkManagerHelper.HTTPMethodType.Get
        val relativeUrl = "localChannel.json"
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, relativeUrl)
        // With null parameters, applyParams returns before touching the URL, so this is a plain
        // GET on localChannelFileUrl.
        performRequest(context, methodType, ApiUrls.localChannelFileUrl, relativeUrl, headers, null, callback)
    }

    fun sendLocationRequestTo(
        context: Context,
        data: JSONObject?,
        locationRequestId: String,
        callback: ErrorCallback
    ) {
        // Works like sendLocationRequest, with the request id appended to both the URL and the
        // signing path. Here the callback type is non-null.
        val url = ApiUrls.devicesUrl + deviceId + "/location_requests" + "/" + locationRequestId
        val relativeUrl = "devices/$deviceId/location_requests/$locationRequestId"
        val headers = NetworkManagerHelper.buildHeaders(context, secret, apiKey, relativeUrl)
        performRequest(
            context,
            NetworkManagerHelper.HTTPMethodType.Post,
            url,
            "location_requests",
            headers,
            data,
            callback
        )
    }

    companion object {
        /**
         * Reached through the main-looper post in parseSuccess; with a null callback the parsed
         * result is dropped.
         */
        private fun notifySuccess(callback: ErrorCallback?, result: Any) {
            if (callback != null) {
                callback.onSuccess(result)
            }
        }
    }

}
