/*
 * Fetches the SDK parameter set from the API with one signed GET and returns it wrapped in an
 * Optional. A 200 reply has its body parsed as a JSON object into a ParameterList. Any other
 * status, transport error or malformed body is logged and yields Optional.absent(), so callers see
 * no exception from IO or parsing.
 */
package com.k.basemanager.config;

import static java.net.HttpURLConnection.HTTP_OK;

import android.net.Uri;

import com.google.common.base.Optional;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.k.basemanager.auth.HmacAuthInterceptor;
import com.k.basemanager.parameters.ParameterList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkParametersFetcher {

    public Logger2 logger;
    public Config config;

    public SdkParametersFetcher(Logger2 logger, Config config) {
        this.logger = logger;
        this.config = config;
    }

    public Optional fetchSdkParameters() {
        Uri fetchUrl = config.apiUrl.buildUpon()
                .appendPath("v1")
                .appendPath("sdk_parameter")
                .build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HmacAuthInterceptor(
                        this.config.getAppKey(),
                        this.config.getDeviceKey(),
                        this.config.getUserAgent()
                )
        );
        OkHttpClient client = new OkHttpClient(builder);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder = requestBuilder.url(fetchUrl.toString());
        // No method is set, so the request goes out as a GET to apiUrl/v1/sdk_parameter.
        Request request = requestBuilder.build();

        try {
            Call callResponse = client.newCall(request);
            Response response2 = callResponse.execute();
            int status = response2.code();
            // The body is read before the status check, so it is consumed on failure replies too
            // but used only for 200.
            String body = response2.body().string();
            if (status == HTTP_OK) {
                JSONObject sdkParameters = new JSONObject((String) body);
                return Optional.of(new ParameterList(sdkParameters));
            } else {
                this.logger.error("getSdkParameters failed with status code " + status);
            }
        } catch (UnknownHostException | SocketException e) {
            logger.error(e.getClass().getSimpleName() + ": " + Optional.fromNullable(e.getMessage())
                    .or("Network error"));
        } catch (SocketTimeoutException e) {
            logger.error(e.getClass().getSimpleName() + ": " +Optional.fromNullable(e.getMessage())
                    .or("IOException: socket timeout"));
        } catch (IOException e) {
            logger.error(e.getClass().getSimpleName() + ": " + Optional.fromNullable(e.getMessage())
                    .or("IOException: request problem"));
        } catch (JSONException e) {
            logger.error(e.getClass().getSimpleName() + ": " + Optional.fromNullable(e.getMessage())
                    .or("Malformed JSON body"));
        }
        // Reached by every non-200 status and every caught failure, so a failed fetch logs two
        // lines.
        this.logger.error("Could not fetch SDK parameters.");
        return Optional.absent();
    }

}
