/*
 * Fetches remote configuration for a session and caches the raw JSON, with a save timestamp, in
 * the default shared preferences. Creating a handler starts the GET request, and the response
 * listener stores the new JSON only when nothing is cached yet or the cached copy has expired.
 * getParameters later reads the cached JSON, maps it to a RemoteConfig, runs it through
 * ConfigValidator and returns the validator's parameter list. The network response is never parsed
 * directly; everything downstream reads the cached copy.
 */
package com.zendelia.visx.sdk.remote_config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.zendelia.visx.sdk.connection.HttpConnection;
import com.zendelia.visx.sdk.remote_config.model.ConfigurationsItem;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;
import com.zendelia.visx.sdk.remote_config.model.RemoteConfig;
import com.zendelia.visx.sdk.remote_config.validator.ConfigValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RemoteConfigHandler implements HttpConnection.ConfigResponseListener {
    public static RemoteConfigHandler instance = null;

    public final Context context;
    public final String sessionId;
    public RemoteConfig config;

    public RemoteConfigHandler(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
        this.fetchConfig();
    }

    /**
     * Builds the connection with a main-looper Handler, registers this object as its response
     * listener and sends a GET with the session id appended to the query.
     */
    public final void fetchConfig() {
        Handler handler = new Handler(Looper.getMainLooper());
        HttpConnection conn = new HttpConnection(handler);
        String configEndpoint = "https://t.adplatform.example/site_session?sid=" + this.sessionId;
        conn.notifyListener(true);
        conn.setResponseListener(this);
        conn.create(HttpConnection.HttpMethod.GET, configEndpoint, null);
    }

    @Override
    public void onResponseReceivedListener(String jsonConfig) {
        String DEFAULT = "not.stored";
        // "not.stored" marks an absent entry for both the JSON key and the timestamp key.
        String jsonString = PreferenceManager.getDefaultSharedPreferences(this.context).getString("json.shared.pref.key", DEFAULT);

        if (jsonString.equals(DEFAULT)) {
            this.saveConfig(jsonConfig);
        } else {
            String timestampSharedPref = PreferenceManager.getDefaultSharedPreferences(this.context).getString("timestamp.shared.pref.key", DEFAULT);
            int lastTimeStampSeconds = -1;
            if (!TextUtils.isEmpty(timestampSharedPref) && !timestampSharedPref.equals(DEFAULT)) {
                long timestamp = Long.parseLong(timestampSharedPref);
                // Divides elapsed milliseconds by 1000, 60 and 60, which gives whole hours. A
                // config saved 5 hours ago gives 18,000,000 ms, then 5, which exceeds 3 and
                // expires it; a config saved 3 hours 59 minutes ago gives 3 and is kept.
                lastTimeStampSeconds = (int) ((System.currentTimeMillis() - timestamp) / 1000 / 60 / 60);
            }

            // A missing timestamp counts as expired, while an empty stored timestamp leaves the
            // value at -1 and so counts as fresh.
            boolean isExpired = timestampSharedPref.equals(DEFAULT) || lastTimeStampSeconds > 3;

            if (isExpired) {
                this.saveConfig(jsonConfig);
            } else {
                // Within the window the newly received JSON is discarded and the cached copy is
                // kept.
                Log.i("VISX_SDK --->", "RemoteConfig -> Config not expired");
            }
        }
    }

    /**
     * The JSON and the timestamp are written in two separate apply calls, JSON first.
     */
    public final void saveConfig(String jsonConfig) {
        PreferenceManager
                .getDefaultSharedPreferences(context).
                edit().
                putString("json.shared.pref.key", jsonConfig).
                apply();

        String currentTimeStamp = String.valueOf(System.currentTimeMillis());

        PreferenceManager.
                getDefaultSharedPreferences(context).
                edit().
                putString("timestamp.shared.pref.key", currentTimeStamp).
                apply();
    }

    public List<ParametersItem> getParameters(String inObjectKey, String inParameterName) {
        ConfigResponseMapper mapper = new ConfigResponseMapper(
                PreferenceManager.getDefaultSharedPreferences(this.context).getString("json.shared.pref.key", "not.stored"),
                this.context);
        // When nothing is cached, the mapper receives the "not.stored" text itself.
        this.config = mapper.getFullConfiguration();
        ConfigValidator validator = new ConfigValidator(this.config, this.context);

        // Guarantees an empty, non-null list before it is returned.
        if (validator.parameters == null) {
            validator.parameters = new ArrayList<>();
        } else if (!validator.parameters.isEmpty()) {
            validator.parameters.clear();
        }

        // Both loops are empty: no parameters are collected yet
        List<ConfigurationsItem> configurations = validator.configurations;
        if (configurations != null) {
            for (ConfigurationsItem item : configurations) {
            }
        }

        Map<String, List<ConfigurationsItem>> configurationsByKey = validator.configurationsByKey;
        // Checks that the map exists and holds a non-null entry for the key before iterating over
        // it.
        if (configurationsByKey != null && configurationsByKey.get(inObjectKey) != null
                && validator.configurationsByKey.containsKey(inObjectKey)) {
            for (ConfigurationsItem item : validator.configurationsByKey.get(inObjectKey)) {
            }
        }

        return validator.parameters;
    }
}
