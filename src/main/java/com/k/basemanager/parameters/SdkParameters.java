/*
 * Stores server-supplied SDK parameters in the private "k_sp" preferences. refreshIfDue asks
 * isUpdateDue, which stamps the attempt time once the interval has passed, and then starts a
 * ParameterUpdateTask thread. That task fetches through the config store, clears the old prefixed
 * keys and calls applyParameters. applyParameters writes each entry under "com_k_sdk_parameters_"
 * plus its key, typed by the entry's type. The interval is read from a key with the same prefix,
 * so a long parameter named config_update_interval sets it.
 */
package com.k.basemanager.parameters;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnetia.Logger2;
import com.k.basemanager.config.SdkParametersFetcher;

import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkParameters extends ParameterStoreBase {

	public SdkParameters(SdkParametersFetcher configStore, Logger2 logger) {
		this.configStore = configStore;
		this.logger = logger;
	}

	public static SdkParametersFetcher getConfigStore(SdkParameters parameters) {
		return parameters.configStore;
	}

	/**
	 * Apply a parameter list, ensuring their types.
	 *
	 * @param context    Current context.
	 * @param parameters The fetched parameter list.
	 */
	public void applyParameters(Context context, ParameterList parameters) {
		// This must be the same file that ParameterUpdateTask clears and isUpdateDue reads.
		SharedPreferences prefs = context.getSharedPreferences("k_sp", Context.MODE_PRIVATE);

		for (int i = 0; i != parameters.getParameterCount(); i++) {
			ParameterEntry entry = parameters.getParameter(i);
			// A switch on a String throws if the type is null. A type outside these cases is
			// logged and stored nowhere.
			switch (entry.getType()) {
				case "string":
					prefs.edit().putString("com_k_sdk_parameters_" + entry.getKey(), entry.getValue()).apply();
					break;
				// A non-numeric int, long or float is logged and skipped, and the loop continues.
				case "int":
					try {
						prefs.edit().putInt("com_k_sdk_parameters_" + entry.getKey(), Integer.parseInt(entry.getValue())).apply();
					} catch (NumberFormatException e) {
						this.logger.error("Malformed value for int. " + e.getMessage());
					}
					break;
				case "long":
					try {
						prefs.edit().putLong("com_k_sdk_parameters_" + entry.getKey(), Long.parseLong(entry.getValue())).apply();
					} catch (NumberFormatException e) {
						this.logger.error("Malformed value for long. " + e.getMessage());
					}
					break;
				case "float":
					try {
						prefs.edit().putFloat("com_k_sdk_parameters_" + entry.getKey(), Float.parseFloat(entry.getValue())).apply();
					} catch (NumberFormatException e) {
						this.logger.error("Malformed value for float. " + e.getMessage());
					}
					break;
				case "bool":
					// parseBoolean gives true only for "true", ignoring case. Any other text, such
					// as "1" or "yes", is stored as false.
					prefs.edit().putBoolean("com_k_sdk_parameters_" + entry.getKey(), Boolean.parseBoolean(entry.getValue())).apply();
					break;
				case "string_dictionary":
					// Parse json and save to string set.
					try {
						HashSet<String> values = new HashSet<>();

						// The value must be a JSON array of objects. The first key of each object
						// supplies the saved string, so [{"a":"x"},{"b":"x"}] saves the set {"x"}.
						// A malformed array is logged and nothing is written for that key.
						JSONArray object = new JSONArray(entry.getValue());

						for (int j = 0; j != object.length(); j++) {
							JSONObject row = object.getJSONObject(j);
							values.add(row.getString(row.keys().next()));
						}

						prefs.edit().putStringSet("com_k_sdk_parameters_" + entry.getKey(), values).apply();
					} catch (JSONException e) {
						this.logger.error("Malformed JSON for string_dictionary. " + e.getMessage());
					}
					break;
				default:
					this.logger.error("Unknown SDK Parameter type");
			}
		}
	}

	/**
	 * Refresh the parameter store on a background thread once the update
	 * interval (one week by default) has elapsed.
	 *
	 * @param context Current context.
	 */
	public void refreshIfDue(Context context) {
		if (isUpdateDue(context)) {
			// Each due call starts a new thread. The fetch and the writes happen off the caller's
			// thread.
			Thread thread = new Thread(new ParameterUpdateTask(this, context));
			thread.start();
		}
	}

	public static boolean isUpdateDue(Context context) {
		SharedPreferences preferencesManager = context.getSharedPreferences("k_sp", Context.MODE_PRIVATE);
		// 7*24*60*60*1000 is 604800000, which still fits in int before widening to long.
		long kOneWeekInMilliseconds = 7 * 24 * 60 * 60 * 1000;
		long checkInInterval = preferencesManager.getLong("com_k_sdk_parameters_config_update_interval", kOneWeekInMilliseconds);
		long lastUpdate = preferencesManager.getLong("com_k_sdk_parameters_last_update", -1);
		long now = new Date().getTime();

		// -1 means no attempt has been recorded yet. With the default interval, a stamp from eight
		// days ago is due, and one from six days ago is not.
		if (lastUpdate == -1 || now - lastUpdate >= checkInInterval) {
			// Record the date of this attempt
			preferencesManager.edit().putLong("com_k_sdk_parameters_last_update", new Date().getTime()).apply();

			return true;
		} else {
			return false;
		}
	}

	private SdkParametersFetcher configStore;
	private Logger2 logger;
}
