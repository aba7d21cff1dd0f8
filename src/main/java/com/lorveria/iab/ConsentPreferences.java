package com.lorveria.iab;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.iab.models.IabConsentData;

/**
 * Static helpers that read and write consent flags in the default SharedPreferences.
 * dispatchConsentChange maps a changed preference key to ConsentCallback events.
 */
public class ConsentPreferences extends ConsentStorage {

    public static void saveConsentBoolean(Context context,String prefsKey, Boolean data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(prefsKey, data).apply();
    }

    public static void saveConsentBooleanAlt(Context context,String prefsKey,Boolean data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(prefsKey, data).apply();
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean getBooleanPref(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }
    /**
     * A null or empty key falls back to the built-in geo-data key. An unset value reads as false.
     */
    public static Boolean getGeoDataFlag(Context context, String key) {
        if (key == null || key.equals("")) {
            key = "SPTConsent_GeoData";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }

    /**
     * A null or empty key falls back to the built-in geo-media key. An unset value reads as false.
     */
    public static boolean getGeoMediaFlag(Context context, String key) {
        if (key == null || key.equals("")) {
            key = "SPTConsent_GeoMedia";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }

    public static Boolean getGeoDataModeFlag(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SPTConsent_Iab_GeoData_Mode_Key", false);
    }

    public static Boolean getSptConsent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SPT_CONSENT", false);
    }

    public static Boolean getSpecialFeature1(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SPTConsent_Special_feature_1_Key", false);
    }
    public static void setSpecialFeature1(Context context, boolean spf1) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("SPTConsent_Special_feature_1_Key", spf1).apply();
    }
    public static void setGeoDataMode(Context context, boolean geoDataMode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("SPTConsent_Iab_GeoData_Mode_Key", geoDataMode).apply();
    }

    /**
     * A null key is ignored, so the previously stored key name is kept.
     */
    public static void setGeoDataKey(Context context, String geoDataKey) {
        if (geoDataKey == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("SPTConsent_GeoData_Key" , geoDataKey).apply();
    }

    public static void setGeoMediaKey(Context context,String geoMediaKey) {
        if (geoMediaKey == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("SPTConsent_GeoMedia_key", geoMediaKey).apply();
    }

    public static void setSptConsent(Context context, Boolean sptConsent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("SPT_CONSENT", sptConsent).apply();
    }

    /**
     * When the TC string changed and IAB consent is available, the result is purpose bit 9 of that
     * string. Otherwise it is the SDK's own consent. Either way, onGeoDataModeChanged is always
     * called once.
     */
    private static void applyIabConsentValue(Context context, String key, ConsentCallback callback) {
        boolean isConsentPresent = key.equals("IABTCF_TCString") && new IabConsentReader().isIabConsentAvailable(context);
        boolean result;
        if (isConsentPresent) {
            int neededBit = 9;
            String iabConsent = new IabConsentReader().getConsentString(context);
            result = ConsentsManager.hasPurposeConsentBit(neededBit, iabConsent);
        } else {
            result = getSptConsent(context);
        }
        callback.onGeoDataModeChanged(context, result);
    }

    /**
     * Until setGeoDataKey is called, this returns the same name getGeoDataFlag falls back to, so
     * both read the same preference.
     */
    public static String getGeoDataKey(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("SPTConsent_GeoData_Key" , "SPTConsent_GeoData");
    }

    public static String getGeoMediaKey(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("SPTConsent_GeoMedia_key" , "SPTConsent_GeoMedia");
    }

    public static void setBooleanPref(Context context, boolean value,String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * key must not be null. In the if/else chain only the first matching branch fires. The
     * geo-media key is tested before the geo-data key, so if both are configured to the same name,
     * only onGeoDataChanged is called. A TC string change reaches applyIabConsentValue only while
     * IAB consent is available.
     */
    public static void dispatchConsentChange(Context context, String key, ConsentCallback callback) {
        if (key.equals("SPT_CONSENT")) {
            callback.onConsentChanged(context);
        } else if (key.equals("IABConsent_ParsedVendorConsents") || key.equals("IABTCF_VendorConsents")) {
            callback.onVendorConsentChanged(context);
        } else if (key.equals(getGeoMediaKey(context))) {
            callback.onGeoDataChanged(context);
        } else if (key.equals(getGeoDataKey(context)) || (key.equals("IABTCF_TCString") && new IabConsentReader().isIabConsentAvailable(context))) {
            applyIabConsentValue(context, key, callback);
        } else if (key.equals("IABTCF_PurposeConsents")) {
            callback.onPurposeConsentChanged(context);
        }
        // This runs independently of the chain above. A TC string change can therefore raise
        // onGeoDataModeChanged and onSpecialFeatureChanged in the same call.
        if (key.equals("iab_special_feature_1") || key.equals("IABTCF_TCString")) {
            String iabConsent = new IabConsentReader().getConsentString(context);
            IabConsentData consent = ConsentStringDecoder.decode(iabConsent);
            boolean spf1Enabled = consent.hasSpecialFeatureOptIn(1);

            callback.onSpecialFeatureChanged(context, spf1Enabled);
        }

    }

    /**
     * Receives the consent changes dispatched by {@link #dispatchConsentChange}.
     */
    public interface ConsentCallback {
        void onConsentChanged(Context context);

        void onGeoDataChanged(Context context);

        void onGeoDataModeChanged(Context context, boolean geoDataModeEnabled);

        void onSpecialFeatureChanged(Context context, boolean spf1Enabled);

        void onPurposeConsentChanged(Context context);

        void onVendorConsentChanged(Context context);
    }
}
