package com.k.basemanager.parameters;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;

import java.util.Map;

/**
 * Runs on its own thread. An absent fetch leaves the stored parameters untouched.
 */
class ParameterUpdateTask implements Runnable {
	public ParameterUpdateTask(SdkParameters manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		Optional<ParameterList> parameters = SdkParameters.getConfigStore(this.manager).fetchSdkParameters();

		if (parameters.isPresent()) {
			final String kPrefsName = "k_sp";

			// Make sure we delete any existing global parameters.
			SharedPreferences prefs = this.context.getSharedPreferences(kPrefsName, Context.MODE_PRIVATE);

			for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
				// Clears earlier values so that keys dropped from the new list do not linger. The
				// match also removes the interval key, since it shares the prefix; the last-update
				// key stays, so the next check waits a full interval.
				if (entry.getKey().contains("com_k_sdk_parameters_") && !entry.getKey().equals("com_k_sdk_parameters_last_update")) {
					prefs.edit().remove(entry.getKey()).apply();
				}
			}

			this.manager.applyParameters(this.context, parameters.get());
		}
	}

	public final SdkParameters manager;
	public final Context context;
}
