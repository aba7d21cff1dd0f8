/*
 * Signs each outgoing OkHttp request with HMAC-SHA1 and adds date, authorization, content-type and
 * optional user-agent headers before passing it on. intercept reads the body as text and hashes it
 * with MD5. It joins the method, the hash, a fixed content type, the current time, a header block
 * and the encoded path with newlines, then signs the result with the secret key. Key id and secret
 * are fixed at construction, while userAgent may be reassigned and is read on each call.
 */
package com.k.basemanager.auth

import android.text.TextUtils
import android.util.Base64
import com.google.common.base.Charsets
import com.google.common.base.Optional
import com.google.common.hash.Hashing
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

public class HmacAuthInterceptor : Interceptor {

    /**
     * keyId follows the kairos scheme word in the Authorization header; secretKey must be non-null
     * by the time a request is signed, since the !! below throws outside the caught exceptions.
     */
    @JvmField
    public val keyId: kotlin.String?

    @JvmField
    public val secretKey: kotlin.String?

    @JvmField
    public var userAgent: kotlin.String?

    public constructor(keyId: kotlin.String?, secretKey: kotlin.String?, userAgent: kotlin.String?) {
        this.keyId = keyId
        this.secretKey = secretKey
        this.userAgent = userAgent
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var signature: kotlin.String?
        val original = chain.request()
        val requestBody = original.body
        var requestBodyContent: kotlin.String = ""
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // A missing body leaves the empty string, so the MD5 of an empty string is signed.
            requestBodyContent = buffer.readUtf8()
        }
        val bodyHash = Optional.of(requestBodyContent).or("")
        // encodedPath omits the query string, so query parameters are not covered by the
        // signature.
        val uri = original.url.encodedPath
        val requestMethod = original.method
        val contentType = "application/json; charset=utf-8"
        val keyId = this.keyId
        val secretKey = this.secretKey
        val dateHeader = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
        // The same formatted time is both signed and sent in x-date; Z renders the zone offset,
        // such as +0000.
        val dateFormatString = dateFormat.format(Optional.of(dateHeader).get())
        val headers = Optional.absent<Map<kotlin.String, kotlin.String>>()
        var canonicalHeaders = ""
        if (headers.isPresent) {
            val lines = ArrayList<kotlin.String>()
            for (entry in headers.get().entries) {
                lines.add(entry.key.lowercase(Locale.getDefault()) + ": " + entry.value.toString())
            }
            val sortedLines = lines.toTypedArray()
            Arrays.sort(sortedLines)
            canonicalHeaders = TextUtils.join("\n", sortedLines)
        }
        // String to sign: method, body MD5, content type, date, sorted extra headers, path
        val data = arrayOf(requestMethod, Hashing.md5().newHasher().putString(bodyHash, Charsets.UTF_8).hash().toString(), contentType, dateFormatString, canonicalHeaders, uri)
        val stringToSign = TextUtils.join("\n", data)
        try {
            val mac = Mac.getInstance("HmacSHA1")
            val secret = SecretKeySpec(secretKey!!.toByteArray(Charsets.UTF_8), mac.getAlgorithm())
            mac.init(secret)
            // The key bytes are UTF-8 while the message uses the default charset; NO_WRAP keeps
            // the Base64 on one line for the header.
            signature = Base64.encodeToString(mac.doFinal(stringToSign.toByteArray(Charset.defaultCharset())), Base64.NO_WRAP)
        } catch (ex: NoSuchAlgorithmException)
        {
            ex.printStackTrace()
            signature = null
        } catch(ex: UnsupportedEncodingException) {
            ex.printStackTrace()
            signature = null
        } catch(ex: InvalidKeyException) {
            ex.printStackTrace()
            signature = null
        }
        // If signing failed, the null signature prints as the text null, giving kairos
        // <keyId>:null.
        val authHeaderValue = "kairos" + " " + keyId + ":" + signature
        val requestHeaders = HashMap<kotlin.String, kotlin.String>()
        requestHeaders.put("x-date", dateFormatString)
        requestHeaders.put("Authorization", authHeaderValue)
        requestHeaders.put("Content-Type", contentType)
        val headerMap = Optional.of(requestHeaders).get()
        val userAgent = this.userAgent
        if (userAgent != null) headerMap.put("User-Agent", userAgent)
        val builder = original.newBuilder()
        for (entry in headerMap.entries) {
            val name = entry.key
            val value = entry.value
            // addHeader appends, so a header of the same name already on the request stays
            // alongside the new one.
            builder.addHeader(name, value)
        }
        return chain.proceed(builder.build())
    }
}
