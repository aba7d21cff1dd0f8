/*
 * Null-tolerant helpers for reading org.json values and turning arrays into typed object lists,
 * plus decoding of a Base64-encoded configurations string into JSON.
 */
package com.zendelia.visx.sdk.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil {

    /**
     * Returns a new empty array when the source is null or lacks the key; a key holding a
     * non-array value still throws JSONException.
     */
    public static JSONArray optJSONArray(JSONObject inSource, String inValueKey) throws JSONException {
        return inSource != null
                ? (inSource.has(inValueKey)
                    ? inSource.getJSONArray(inValueKey)
                    : new JSONArray())
                : new JSONArray();
    }

    public static <T> List<T> toList(JSONArray inSource, Class<T> inType) {
        List<T> outObjectList = new ArrayList<>();

        // A null or empty source yields an empty ArrayList; otherwise the result is a LinkedList.
        if (inSource != null && inSource.length() > 0) {
            outObjectList = new LinkedList<>();
            int resultLength = inSource.length();

            for (int constructorIndex = 0; constructorIndex < resultLength; constructorIndex++) {
                try {
                    // Each element type needs a public constructor taking a JSONObject. Any
                    // failure, such as a missing constructor or an element that is not an object,
                    // is logged and that element is skipped, so the list can be shorter than the
                    // array.
                    Constructor<T> genericConstructor = inType.getConstructor(JSONObject.class);
                    outObjectList.add(genericConstructor.newInstance(inSource.getJSONObject(constructorIndex)));
                } catch (Exception e) {
                    Log.e("VISX_SDK --->", "RemoteConfig -> Config Mapping ERROR -> Generic class not defined correctly");
                }
            }
        }

        return outObjectList;
    }

    /**
     * Reads the "configurations" string, Base64-decodes it with the platform default charset and
     * wraps the decoded text as the value of a "configurations" key; for example, decoded text
     * [{}] gives {"configurations":[{}]}.
     */
    public static JSONObject decodeConfigurations(JSONObject inSource) throws JSONException {
        JSONObject decodedEncodedConfigurations = new JSONObject("{}");
        String encodedArray = optString(inSource, "configurations");
        String jsonToParse = "{\"configurations\":";
        if (!TextUtils.isEmpty(encodedArray)) {
            String decodedArray = new String(Base64.decode(encodedArray, Base64.DEFAULT));
            jsonToParse += decodedArray;
        }
        jsonToParse += "}";

        decodedEncodedConfigurations = new JSONObject(jsonToParse);
        return decodedEncodedConfigurations;
    }

    /**
     * Returns "" for a null source or a missing key.
     */
    public static String optString(JSONObject inSource, String inValueKey) throws JSONException {
        return inSource != null
                ? (inSource.has(inValueKey)
                    ? inSource.getString(inValueKey)
                    : "")
                : "";
    }

}
