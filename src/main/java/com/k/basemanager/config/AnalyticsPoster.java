/*
 * Sends a batch of analytics events to the API in one JSON POST and reports the outcome through a
 * ResultCallback. Each event's payload goes into an array under the key "analytics". The array is
 * posted to the multi endpoint by an OkHttp client signed with HmacAuthInterceptor, and the call
 * runs synchronously on the caller's thread. The callback receives the bare status code on 204, or
 * otherwise a map holding "status_code", plus "error" for transport failures.
 */
package com.k.basemanager.config;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import android.net.Uri;

import com.google.common.base.Optional;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.welnetia.analytics.Event;
import com.k.basemanager.auth.HmacAuthInterceptor;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsPoster {
    private Logger2 logger;
    public Config config;

    public AnalyticsPoster(Logger2 logger, Config config) {
        this.logger = logger;
        this.config = config;
    }

    public void postAnalyticsEvents(final HashSet payload, final ResultCallback callback) {
        // An empty set returns at once and the callback is never invoked, so callers must not wait
        // on it in that case.
        if(payload.isEmpty()) return;

        JSONArray analytics = new JSONArray();

        for (Object item : payload) {
            // Every element must be an Event; any other type throws ClassCastException before a
            // request is made.
            Event event = (Event) item;
            analytics.put(event.getPayload());
        }
        JSONObject analyticsObject = new JSONObject();

        try {
            analyticsObject.put("analytics", analytics);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Yields apiUrl/v1.1/analytics/multi; the intermediate build and buildUpon leave the path
        // unchanged.
        Uri uri = config.apiUrl.buildUpon()
                .appendPath("v1.1")
                .appendPath("analytics")
                .build().buildUpon()
                .appendPath("multi")
                .build();

        logger.info("Posting "+payload.size()+" analytics events");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HmacAuthInterceptor(
                        config.getAppKey(),
                        config.getDeviceKey(),
                        config.getUserAgent()
                )
        );
        // A new client with its own interceptor is built for every post.
        OkHttpClient client = new OkHttpClient(builder);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), analyticsObject.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri.toString());
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();

        HashMap resultMap;
        try {
            Call call = client.newCall(request);
            Response response = call.execute();
            int status = response.code();
            // Only 204 counts as success, so a 200 with a body takes the error branch. The error
            // map carries only status_code, and the body text goes to the log.
            if (status == HTTP_NO_CONTENT) {
                callback.onResult(status);
            } else {
                HashMap errorMap = new HashMap();
                errorMap.put("status_code", status);
                ResponseBody errorBody = response.body();
                String error = "Empty Body";
                if (errorBody != null) {
                    error = errorBody.string();

                }
                logger.error(error);
                logger.error("request was " + uri.toString() + "  " + analyticsObject.toString());
                callback.onResult(errorMap);
            }
            // Returning here keeps the callback call below for the catch paths only.
            response.body().close();
            return;
        } catch (UnknownHostException | SocketException e) {
            resultMap = new HashMap();
            resultMap.put("status_code", 0);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("Network error"));
        } catch (SocketTimeoutException e) {
            resultMap = new HashMap();
            resultMap.put("status_code", HTTP_CLIENT_TIMEOUT);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("IOException: socket timeout"));
        } catch (IOException e) {
            resultMap = new HashMap();
            resultMap.put("status_code", HTTP_BAD_REQUEST);
            resultMap.put("error", Optional.fromNullable(e.getMessage()).or("IOException: request problem"));
        }
        callback.onResult(resultMap);

    }
}
