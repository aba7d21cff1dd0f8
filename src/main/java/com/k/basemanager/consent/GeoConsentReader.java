/*
 * Decides geo media or geo data consent from boolean flags kept in SharedPreferences.
 */
package com.k.basemanager.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GeoConsentReader {

	public SharedPreferences preferences;

	public GeoConsentReader(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Reads from the preferences argument, not the field. When existsValidity is false, only the
	 * com_k flag counts. When it is true, either the com_k flag or the flag whose key is stored
	 * under the SPTConsent key is enough. For example, com_k false and SPTConsent_GeoData true
	 * gives true. UNDEFINED always gives false.
	 */
	public boolean isConsentGranted(SharedPreferences preferences, ConsentType type, boolean existsValidity) {
		if (type == ConsentType.GEODATA) {
			if (!existsValidity)
				return preferences.getBoolean("com_k_allowGeoDataTracking", false);
			if (!preferences.getBoolean("com_k_allowGeoDataTracking", false) && !preferences.getBoolean(preferences.getString("SPTConsent_GeoData_Key", "SPTConsent_GeoData"), false))
				return false;
		} else if (type == ConsentType.GEOMEDIA) {
			if (!existsValidity)
				return preferences.getBoolean("com_k_allowGeoMediaTracking", false);
			if (!preferences.getBoolean("com_k_allowGeoMediaTracking", false) && !preferences.getBoolean(preferences.getString("SPTConsent_GeoMedia_key", "SPTConsent_GeoMedia"), false))
				return false;
		} else
			return false;
		return true;
	}
}
