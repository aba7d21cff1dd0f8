/*
 * Supplies the pieces NetworkManager assembles into each request: relative paths, signed headers,
 * the mapping from request type to HTTP method, the body or query string, and ErrorRecord names
 * and JSON. applyParams turns a JSONObject into a JSON body for POST and PUT, or into query
 * parameters for GET. GzipInterceptor runs inside the OkHttp client and compresses qualifying
 * bodies just before they are sent. Its members keep no mutable state between calls.
 */
package com.lorveria.network

import android.content.Context
import androidx.annotation.Keep
import com.lorveria.helper.AppInfo
import com.lorveria.helper.LogManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import org.json.JSONObject

object NetworkManagerHelper {
    /**
     * One media type serves both plain and gzipped bodies, so a compressed body keeps the JSON
     * Content-Type and signals compression through Content-Encoding instead.
     */
    private val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    fun getJsonMediaType(): MediaType {
        return jsonMediaType
    }

    /**
     * Serialises the body by writing it into an okio Buffer and reading it back as UTF-8;
     * GzipInterceptor uses this to get the text to compress.
     */
    private fun readRequestBody(requestBody: RequestBody): String {
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        return buffer.readUtf8()
    }

    fun requestBodyToString(requestBody: RequestBody): String {
        return readRequestBody(requestBody)
    }

    /*
     Apply the parameters to the request according to the method type (POST, PUT, GET)
    */
    fun applyParams(
        requestBuilder: Request.Builder,
        url: String,
        body: JSONObject?,
        methodType: HTTPMethodType
    ) {
        // If toString fails, the body stays null, and for POST and PUT the builder then keeps its
        // default GET with no body.
        var requestBody: RequestBody? = null
        if (body != null) {
            var bodyString: String? = null
            try {
                bodyString = body.toString()
            } catch (e: Exception) {
                LogManager.debug("NetworkManagerHelper", "Couldn't use toString() on parameters while building the request")
            }

            if (bodyString != null) {
                requestBody = RequestBody.create(jsonMediaType, bodyString)
            }
        }
        when (methodType) {
            HTTPMethodType.Post -> {
                if (requestBody != null) {
                    requestBuilder.method("POST", requestBody)
                }
            }
            HTTPMethodType.Put -> {
                if (requestBody != null) {
                    requestBuilder.method("PUT", requestBody)
                }
            }
            // Each key becomes a query parameter through getString, so numbers are turned into
            // text. For example, latitude 48.5 and longitude 2.25 append latitude=48.5 and
            // longitude=2.25 in the order keys() yields them, after any query already in the URL.
            HTTPMethodType.Get -> {
                if (body == null) {
                    return
                }
                val keyCollection = body.keys();
                val httpUrl: HttpUrl? = url.toHttpUrlOrNull()

                // An unparsable URL leaves the request URL as the caller set it, without the
                // parameters.
                if (httpUrl == null) {
                    return
                }
                val httpUrlBuilder = httpUrl.newBuilder()
                while (keyCollection.hasNext()) {
                    val next = keyCollection.next()
                    try {
                        if (body!!.has(next)) {
                            httpUrlBuilder.addQueryParameter(next, body!!.getString(next))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                requestBuilder.url(httpUrlBuilder.build())
            }
            // None adds neither a body nor a query.
            HTTPMethodType.None -> return
        }
    }

    /*
    Guard against misconfigured API links
     */
    fun checkUrls() {
        // NetworkManager calls this from its constructor, so either equality makes every
        // construction throw.
        if (ApiUrls.areasFindUrl.equals(ApiUrls.localChannelFileUrlAlias)) {
            throw RuntimeException("Wrong URLs")
        }
        if (ApiUrls.dataStreamUrl.equals(ApiUrls.deviceApiUrlAlias)) {
            throw RuntimeException("Wrong URLs")
        }
    }

    /*
    Build the relative URL for the given request type
     */
    fun buildRelativeUrl(
        deviceId: String,
        httpRequestType: HTTPRequestType,
        params: Array<String>?
    ): String? {
        // Returns null for an empty device id; otherwise it returns devices/<id> plus a suffix.
        // For example, id abc with PostConsentWithId and params [c1] gives
        // devices/abc/consents/c1.
        var relativeUrl: String? = null
        if (!deviceId.isEmpty()) {
            relativeUrl = "devices/$deviceId"
            when (httpRequestType) {
                HTTPRequestType.PostDevice, HTTPRequestType.PutDevice, HTTPRequestType.GetDevice -> {
                    relativeUrl = "$relativeUrl"
                }
                HTTPRequestType.DataReport -> {
                    relativeUrl = "$relativeUrl/reports"
                }
                HTTPRequestType.PostConsents -> {
                    relativeUrl = "$relativeUrl/consents"
                }
                HTTPRequestType.PostConsentWithId -> {
                    relativeUrl = "$relativeUrl/consents/" + params!![0]
                }
                HTTPRequestType.PostConsent -> {
                    relativeUrl = "$relativeUrl/consent"
                }
            }

            return relativeUrl
        } else
            return null
    }

    /*
    Find name of the error
     */
    fun errorApiName(relativeUrl: String?): String {
        var apiName: String
        LogManager.logInternal(
            "NetworkManagerHelper",
            "Notify Error on relative Url: $relativeUrl with message: ", LogManager.Level.DEBUG
        )
        // The name is one of two fixed prefixes with relativeUrl appended and no separator between
        // them. Only the exact strings locations, visits and devices_errors select the first
        // prefix, so traces, beacons, device paths and null (appended as the text null) select the
        // second.
        when (relativeUrl) {
            "locations", "visits", "devices_errors" -> apiName = "Error API Pulsar$relativeUrl"
            else -> apiName = "Error API Examplecorp$relativeUrl"
        }
        return apiName
    }

    /*
    Write custom json error
     */
    fun buildErrorJson(relativeUrl: String, code: Int, e: IOException?): JSONObject {
        // Callers use status_code 0 for transport failures. A JSONException from put is only
        // printed, and the partly filled object is returned.
        val json = JSONObject()
        try {
            json.put("url", relativeUrl)
            json.put("status_code", code)
            var errorMessage = "no error message received"
            if (e != null) {
                errorMessage = e!!.toString()
            }
            json.put("response", errorMessage)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        return json
    }

    fun buildHeaders(
        context: Context?,
        secret: String?,
        apiKey: String?,
        relativeUrl: String?
    ): Map<String, String?> {
        // The signing input is the secret, relative path and key joined by slashes with a trailing
        // slash. For example, secret s, path beacons and key k give s/beacons/k/. A null part
        // appears as the text null.
        val authString = "$secret/$relativeUrl/$apiKey/"
        val token = AppInfo.buildToken(authString)

        val headers = HashMap<String, String?>()
        headers["Accept"] = "application/json"
        headers["Authorization"] = "Token token=$token"
        headers["X-Api-Key"] = apiKey
        // X-Bundle-Identifier is left out when context is null; NetworkManager's non-null Context
        // parameters always supply one.
        if (context != null) {
            val packageName = context.packageName
            headers["X-Bundle-Identifier"] = packageName
        }
        return headers
    }

    fun toMethodType(httpRequestType: HTTPRequestType): HTTPMethodType {
        var methodType = HTTPMethodType.None
        when (httpRequestType) {
            // Only these types map to Post. PutDevice maps to Put. GetDevice falls through to None,
            // and applyParams leaves None untouched.
            HTTPRequestType.PostDevice, HTTPRequestType.DataReport, HTTPRequestType.PostConsents, HTTPRequestType.PostConsentWithId, HTTPRequestType.PostConsent ->
                methodType = HTTPMethodType.Post
            HTTPRequestType.PutDevice ->
                methodType = HTTPMethodType.Put
            else -> {}
        }
        // Because GetDevice yields None, sendRequest for it ignores data and goes out as the
        // builder's default GET.
        return methodType
    }

    class GzipInterceptor : Interceptor {
        companion object {

            @Throws(IOException::class)
            fun gzip(string: String): ByteArray {
                // The string length serves only as an initial capacity hint; the stream grows as
                // needed. toByteArray encodes the text as UTF-8.
                val baos = ByteArrayOutputStream(string.length)
                val gos = GZIPOutputStream(baos)
                gos.write(string.toByteArray())
                // close must come before toByteArray, because it finishes deflating and writes the
                // gzip trailer; without it the bytes are not a complete gzip stream.
                gos.close()
                val compressed = baos.toByteArray()
                baos.close()
                return compressed
            }
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val originalRequestBody = originalRequest.body
            // The URL is tested as text: the errors exclusion needs an exact full-string match,
            // and the prefix test takes the first 19 characters.
            val originalRequestUrl = originalRequest.url.toString()

            // Only compress data stream bodies that are not already encoded
            if (originalRequestBody != null && originalRequest.header("Content-Encoding") == null
                && originalRequestUrl != "https://data-stream-input.example/devices_errors"
                && originalRequestUrl.substring(0, 19).equals("https://data-stream")
            ) {

                val jsonMediaType = getJsonMediaType()

                // Gzip the original body
                val compressedBodyBytes = gzip(requestBodyToString(originalRequestBody))

                // The compressed bytes replace the original body, so the length sent is that of
                // the gzipped data.
                val compressedRequestBody =
                    compressedBodyBytes.toRequestBody(jsonMediaType, 0, compressedBodyBytes.size)

                // Build the compressed request
                val compressedRequestBuilder = originalRequest.newBuilder()
                // Tells the server the body is gzipped; the method, URL and other headers come
                // from the original request, except that Accept-Encoding is dropped.
                compressedRequestBuilder.header("Content-Encoding", "gzip")
                compressedRequestBuilder.removeHeader("Accept-Encoding")
                compressedRequestBuilder.method(originalRequest.method, compressedRequestBody)

                // Send the transformed request
                return chain.proceed(compressedRequestBuilder.build())
            }

            // Otherwise send the request unchanged
            return chain.proceed(originalRequest)
        }
    }

    @Keep
    enum class HTTPRequestType {
        //Post call on devices/<id>
        PostDevice,
        //Put call on devices/<id>
        PutDevice,
        //Get call on devices/<id>
        GetDevice,
        //Post call on devices/<id>/consents
        PostConsents,
        //Post call on devices/<id>/consents/<param>
        PostConsentWithId,
        //Post call on devices/<id>/consent
        PostConsent,
        //Post call on devices/<id>/reports
        DataReport
    }

    @Keep
    enum class HTTPMethodType {
        /**
         * Used for request types with no body or query handling; applyParams returns at once for
         * it.
         */
        None,
        Post,
        Put,
        Get
    }

    /**
     * Three entry names are used unchanged as data-stream endpoint names by sendData; errors is
     * routed to devices_errors on the errors URL.
     */
    @Keep
    enum class DataIngestType {
        //Post call on the data stream /locations
        locations,
        //Post call on the data stream /visits
        visits,
        //Post call on the data stream /traces
        traces,
        //Post call on /devices_errors
        errors
    }
}
