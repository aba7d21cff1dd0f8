/*
 * Deletes a client's server-side history with one signed DELETE request and reports the result as
 * a map instead of throwing. The constructor fixes every value the request needs. eraseHistory
 * builds a fresh OkHttp client, sends the request synchronously and fills the map with
 * "status_code" plus either "response" or "error".
 */
package com.k.basemanager.config;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import android.net.Uri;

import com.google.common.base.Optional;
import com.welnetia.Logger2;
import com.k.basemanager.auth.HmacAuthInterceptor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

public class HistoryEraser {

    private final String apiKey;
    private final String appId;
    private final String clientId;
    private final Logger2 logger;
    private final Uri baseUri;
    private final String token;

    public HistoryEraser(String apiKey, String appId, String clientId, Logger2 logger, Uri baseUri,
                         String token) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.clientId = clientId;
        this.logger = logger;
        this.baseUri = baseUri;
        this.token = token;

    }

    public HashMap eraseHistory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor receives appId, apiKey and token in that order.
        builder.addInterceptor(new HmacAuthInterceptor(
                        this.appId,
                        this.apiKey,
                        this.token
                )
        );
        OkHttpClient client = new OkHttpClient(builder);

        String clientId = this.clientId;
        // Produces baseUri/v1/erase_client_history/{clientId}; appendPath encodes the id as a
        // single path segment.
        Uri uri = this.baseUri.buildUpon()
                .appendPath("v1")
                .appendPath("erase_client_history")
                .appendPath(clientId)
                .build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder = requestBuilder.url(uri.toString());
        // DELETE is sent with no request body.
        requestBuilder = requestBuilder.method("DELETE", null);

        Request request = requestBuilder.build();

        HashMap resultMap = new HashMap();

        try {
            Call call = client.newCall(request);
            Response response = call.execute();
            int status = response.code();
            // The status is stored first so that every HTTP reply, success or not, reports it; the
            // catch blocks overwrite it for transport failures.
            resultMap.put("status_code", status);
            if (status == HTTP_NO_CONTENT) {
                resultMap.put("response", "OK");
                logger.info("Erase history success with status code: " + String.valueOf(status));
            } else {
                // Any status other than 204 is a failure; the response body text becomes the error
                // message, with "Unknown Error" as fallback.
                String error = Optional.fromNullable(response.body().string()).or("Unknown Error");
                resultMap.put("error", error);
            }
            response.body().close();
        } catch (UnknownHostException | SocketException e) {
            // Transport failures set 0 for unknown host or socket errors, 408 for timeouts and 400
            // for other IOExceptions; the IOException catch has to follow its subtypes.
            resultMap.put("status_code", 0);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("Network error"));
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            resultMap.put("status_code", HTTP_CLIENT_TIMEOUT);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("IOException: socket timeout"));
        } catch (IOException e) {
            e.printStackTrace();
            resultMap.put("status_code", HTTP_BAD_REQUEST);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("IOException: request problem"));
        }
        // Failure is detected by the presence of an "error" key, which the success branch never
        // sets.
        if (resultMap.get("error") != null) {
            logger.error("Erase history failed with status code: " + resultMap.get("status_code"));
            logger.error("Error message: " + resultMap.get("error"));
        }
        return resultMap;
    }
}
