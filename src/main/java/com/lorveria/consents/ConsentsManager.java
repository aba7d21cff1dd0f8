/*
 * Works out consent flags from the IAB consent string, which IabConsentReader reads and
 * ConsentStringDecoder decodes, with vendor 435 checked throughout, and keeps four of the flags
 * cached. A listener on the default SharedPreferences passes each change to
 * ConsentPreferences.dispatchConsentChange. The callback then recomputes the affected flag and
 * calls the PreferenceChangeListener only when the cached value flips. Consent values set before
 * setup are kept in a static PreInitConsentValue until applyPreInitConsent applies and clears
 * them. The geo keys from a device response are written into the ConsentStateHolder.
 */
package com.lorveria.consents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Keep;

import com.lorveria.device.ProximitySettings;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentPreferences;
import com.lorveria.iab.ConsentStateHolder;
import com.lorveria.iab.ConsentStringDecoder;
import com.lorveria.iab.IabConsentReader;
import com.lorveria.iab.models.IabConsentData;
import com.lorveria.metadata.cache.RemoteParameters;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentsManager {
    private final ConsentStateHolder consentStore;
    private final PreferenceChangeListener changeListener;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a local
     * would let it be collected and stop the callbacks.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    public ConsentState consentState;
    public ConsentPreferences.ConsentCallback consentListener;
    /**
     * The four booleans are the last known values that the callbacks compare against, so
     * notifications go out only on a change.
     */
    private boolean purposeOneConsent;
    private boolean adsConsent;
    private boolean singlespotConsent;
    private boolean cmpConsent;

    //region Static
    private static PreInitConsentValue preInitConsent;
    //endregion

    public ConsentsManager(Context context, ConsentStateHolder store,
                           PreferenceChangeListener preferenceChangeListener) {
        consentStore = store;
        changeListener = preferenceChangeListener;
        // The callback must exist before the preference listener is registered, since each
        // preference change passes it to dispatchConsentChange.
        consentListener = createConsentListener();

        purposeOneConsent = hasPurposeOneConsent(context);
        adsConsent = computeAdsConsent(context);
        singlespotConsent = isSinglespotConsent(context);
        cmpConsent = consentStore.getCmpConsent(context);

        registerPreferenceListener(context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        // If neither stored form is found, a fresh state with no update date is created and saved
        // at once.
        consentState = ConsentState.load(context);
        if (consentState == null) {
            consentState = new ConsentState();
            consentState.save(context);
        }

        // The store's singlespot flag is overwritten from the current consent string on every
        // construction.
        syncConsentToStore(context);
    }

    /**
     * Requires the vendor 435 check from hasVendorConsent. For CMP version 2 it also requires the
     * decoded vendor consent bit 1. E.g. a version 2 string where 435 passes but bit 1 is unset
     * returns false; any other version returns the 435 result alone.
     */
    public static boolean hasPurposeOneConsent(Context context) {
        String consentString = new IabConsentReader().readConsentString(context);
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        boolean hasSinglespotPurpose = hasVendorConsent(context);

        if (consentData.getCmpVersion() == 2) {
            boolean hasCustomPurposeConsent = consentData.hasVendorConsent(1);
            return hasSinglespotPurpose && hasCustomPurposeConsent;
        }

        return hasSinglespotPurpose;
    }

    /**
     * Despite the helper's name, the decoded check is hasSpecialFeatureOptIn(1).
     */
    private boolean checkPurposeOne(Context context) {
        String consentString = new IabConsentReader().readConsentString(context);
        return hasVendorLegitimateInterest(1, consentString);
    }

    /**
     * Writes the vendor 435 result from hasVendorConsent into the store's singlespot value.
     */
    public void syncConsentToStore(Context context) {
        consentStore.setSinglespot(hasVendorConsent(context), context);
    }

    /**
     * Each value is applied only if it is not Unknown and the SDK is not the CMP; otherwise the
     * skip is logged. Singlespot goes through setSinglespotConsent, which also stamps the update
     * date, while geo data and geo media go straight to the store.
     */
    public void applyPreInitConsent(Context context) {
        if (preInitConsent == null)
            return;

        if (preInitConsent.singlespotValue != PreInitConsentValue.Value.Unknown) {
            if (!ProximitySettings.isCmpEnabled(context))
                setSinglespotConsent(context, preInitConsent.singlespotValue == PreInitConsentValue.Value.Yes);
            else
                Log.d("LorveRia", " - setSinglespotConsent can only be called if LorveRia is not used as CMP");
        }

        if (preInitConsent.geoDataValue != PreInitConsentValue.Value.Unknown) {
            if (!ProximitySettings.isCmpEnabled(context))
                consentStore.setGeoData(preInitConsent.geoDataValue == PreInitConsentValue.Value.Yes, context);
            else
                Log.d("LorveRia", " - setGeoDataConsent can only be called if LorveRia is not used as CMP");
        }

        if (preInitConsent.geoMediaValue != PreInitConsentValue.Value.Unknown) {
            if (!ProximitySettings.isCmpEnabled(context))
                consentStore.setGeoMedia(preInitConsent.geoMediaValue == PreInitConsentValue.Value.Yes, context);
            else
                Log.d("LorveRia", " - setGeoMediaConsent can only be called if LorveRia is not used as CMP");
        }
        // Cleared even when values were skipped, so preset values are used at most once.
        preInitConsent = null;
    }

    /**
     * Every handler except onVendorConsentChanged recomputes one flag, compares it with its cached
     * field, and notifies the PreferenceChangeListener and updates the cache only on a difference.
     * onVendorConsentChanged always notifies.
     */
    private ConsentPreferences.ConsentCallback createConsentListener() {
        return new ConsentPreferences.ConsentCallback() {
            @Override
            public void onConsentChanged(Context context) {
                boolean oneConsent = hasPurposeOneConsent(context);
                if (oneConsent != purposeOneConsent) {
                    changeListener.executeWhenPreferenceHasChanged(context);
                    purposeOneConsent = oneConsent;
                }
            }

            @Override
            public void onGeoDataChanged(Context context) {
                // The new ads value here is special feature 1 and the stored geo media flag, not
                // the formula from computeAdsConsent that set adsConsent at construction.
                boolean geoMedia = consentStore.isGeoMediaSet(context);
                boolean newConsent =
                    checkPurposeOne(context) && geoMedia;
                if (newConsent != adsConsent) {
                    changeListener.executeWhenPreferenceHasChanged(context);
                    adsConsent = newConsent;
                }
            }

            @Override
            public void onVendorConsentChanged(Context context) {
                changeListener.executeWhenPreferenceHasChanged(context);
            }

            @Override
            public void onPurposeConsentChanged(Context context) {
                // Updates the store and purposeOneConsent, and sends a change notification.
                boolean oneConsent = hasPurposeOneConsent(context);
                if (oneConsent != purposeOneConsent) {
                    // The store is written before the notification, so a listener reading the
                    // store sees the new value.
                    consentStore.setSinglespot(oneConsent, context);
                    changeListener.executeWhenPreferenceHasChanged(context);
                    purposeOneConsent = oneConsent;
                }
            }

            @Override
            public void onSpecialFeatureChanged(Context context, boolean optIn) {
                // Special feature 1 and the given opt-in; a change is saved with setStoredCmp
                // before notifying.
                boolean newConsent = checkPurposeOne(context) && optIn;
                if (newConsent != cmpConsent) {
                    consentStore.setStoredCmp(newConsent, context);
                    changeListener.executeWhenPreferenceHasChanged(context);
                    cmpConsent = newConsent;
                }
            }

            @Override
            public void onGeoDataModeChanged(Context context, boolean optIn){
                // Compared with singlespotConsent, which was first set by isSinglespotConsent at
                // construction.
                boolean newconsent = checkPurposeOne(context) && optIn;
                if (newconsent != singlespotConsent){
                    changeListener.executeWhenPreferenceHasChanged(context);
                    singlespotConsent = newconsent;
                }
            }

        };
    }

    public static boolean hasPurposeConsent(int purposeId, String consentString) {
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        return consentData.hasPurposeConsent(purposeId);
    }

    public static boolean hasPurposeLegitimateInterest(int purposeId, String consentString) {
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        return consentData.hasPurposeLegitimateInterest(purposeId);
    }

    /**
     * Reads the current consent string and checks the fixed vendor id 435.
     */
    private static boolean hasVendorConsent(Context context) {
        String consentString = new IabConsentReader().readConsentString(context);
        return hasVendorConsentFor(435, consentString);
    }

    /**
     * Uses the decoded vendor legitimate interest bit for the given id, not the vendor consent
     * bit.
     */
    public static boolean hasVendorConsentFor(int vendorSinglespotId, String consentString) {
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        return consentData.hasVendorLegitimateInterest(vendorSinglespotId);
    }

    /**
     * Despite the name, the check is the special feature opt-in for the given id.
     */
    public static boolean hasVendorLegitimateInterest(int specialFeatureId, String consentString) {
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        return consentData.hasSpecialFeatureOptIn(specialFeatureId);
    }

    public void updateConsentString(String consentString, Context context) {
        // A null or empty string is ignored, so the stored string and the singlespot flag keep
        // their values.
        if (consentString != null && !consentString.isEmpty()) {
            consentStore.setConsentString(consentString, context);
            syncConsentToStore(context);
        }
    }

    public static boolean isSinglespotConsent(Context context) {
        IabConsentReader reader = new IabConsentReader();
        String consentString = reader.readConsentString(context);
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);

        // The decoded checks apply only to a version 2 string when the legacy flag is set. Every
        // other case returns readLegacyConsent.
        if (consentData.getCmpVersion() == 2 && reader.isLegacyFlagSet(context)) {
            boolean hasSinglespotSpecialFeature = consentData.hasSpecialFeatureOptIn(1);
            boolean hasSinglespotPurpose = consentData.hasVendorConsent(9);
            boolean hasSinglespotPurposeRestriction = consentData.isAllowedByRestriction(435, 9);
            // E.g. with feature 1 opted in and consent bit 9 set, a true
            // isAllowedByRestriction(435, 9) still gives false.
            return hasSinglespotSpecialFeature && hasSinglespotPurpose && !hasSinglespotPurposeRestriction;
        }


        return reader.readLegacyConsent(context);
    }

    public static boolean computeAdsConsent(Context context) {
        String consentString = new IabConsentReader().readConsentString(context);
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);

        // For version 2, special feature 1 is required plus at least one of vendor consent bits 3,
        // 4 or 7 without a 435 restriction. E.g. opt-in, bit 3 unset, bit 4 set and unrestricted
        // gives true. Other versions fall back to readLegacyAdsConsent.
        if (consentData.getCmpVersion() == 2) {
            boolean hasPurposeOne = consentData.hasSpecialFeatureOptIn(1);
            boolean hasAdvertPurpose = consentData.hasVendorConsent(3);
            boolean hasAdvertPurposeRestriction = consentData.isAllowedByRestriction(435, 3);
            boolean hasContentPurpose = consentData.hasVendorConsent(4);
            boolean hasContentPurposeRestriction = consentData.isAllowedByRestriction(435, 4);
            boolean hasMeasurePurpose = consentData.hasVendorConsent(7);
            boolean hasMeasurePurposeRestriction = consentData.isAllowedByRestriction(435, 7);
            return hasPurposeOne && (
                    (hasAdvertPurpose && !hasAdvertPurposeRestriction) ||
                            (hasContentPurpose && !hasContentPurposeRestriction) ||
                            (hasMeasurePurpose && !hasMeasurePurposeRestriction));
        }

        return new IabConsentReader().readLegacyAdsConsent(context);
    }

    /**
     * True when either the singlespot or the ads consent holds; both are recomputed from the
     * current string.
     */
    public boolean hasConsentAny(Context context) {
        boolean hasSinglespotConsent = isSinglespotConsent(context);
        boolean hasAdsConsent = computeAdsConsent(context);
        return hasSinglespotConsent || hasAdsConsent;
    }

    public boolean isConsentVendorAndPurposeOk(Context context) {
        boolean isTestingData = RemoteParameters.Companion.getInstance(context).getTracking().isDataTesting();
        // The tracking data testing flag short-circuits to true without reading any consent.
        if (isTestingData) {
            LogManager.logInternal("ConsentManager", "isConsentVendorAndPurposeOk : SPT_CONFIG_DATA_TESTING", LogManager.Level.DEBUG);
            return true;
        }

        boolean hasAnyConsent = hasConsentAny(context);
        boolean isSinglespotPurposeOk = hasPurposeOneConsent(context);

        // At least one of singlespot or ads consent, and the vendor 435 check, must hold together.
        return hasAnyConsent && isSinglespotPurposeOk;
    }

    /**
     * Returns the decoded vendor consent bit at num.
     */
    public static boolean hasPurposeConsentBit(int num, String consentString) {
        IabConsentData consentData = ConsentStringDecoder.decode(consentString);
        return consentData.hasVendorConsent(num);
    }

    /**
     * Reads the geo keys and the geo data mode from the "consent" object of a device response.
     */
    public void updateGeoKeysFromDeviceResponse(Context context, JSONObject jSinglespot) {
        JSONObject jConsent = new JSONObject();
        // With no "consent" key, or when it fails to parse, jConsent stays empty and no keys are
        // read.
        if (jSinglespot.length() > 0 && jSinglespot.has("consent")) {
            try {
                jConsent = jSinglespot.getJSONObject("consent");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String geoDataKey = null;
        String geoMediaKey = null;
        Boolean geoDataMode = null;
        // The three fields are read in order in one try, so a type error on a later field keeps
        // the values read before it.
        try {
            if (jConsent.has("SPTConsent_GeoData_Key"))
                geoDataKey = jConsent.getString("SPTConsent_GeoData_Key");

            if (jConsent.has("SPTConsent_GeoMedia_Key"))
                geoMediaKey = jConsent.getString("SPTConsent_GeoMedia_Key");

            if (jConsent.has("SPTConsent_IAB_GeoData"))
                geoDataMode = jConsent.getBoolean("SPTConsent_IAB_GeoData");


        } catch (JSONException e) {
            LogManager.logInternal("ConsentManager", "Could not updateGeoKeysFromDeviceResponse: " + e, LogManager.Level.ERROR);
        }

        if (geoDataKey != null) {
            // The set state is read before the key is replaced, and true is written again after
            // the change only if it was set. An existing grant therefore carries over to the new
            // key.
            boolean geoDataSet = consentStore.isGeoDataSet(context);
            consentStore.setGeoDataKey(geoDataKey, context);
            if (geoDataSet) {
                consentStore.setGeoData(true, context);
            }
        }

        if (geoMediaKey != null) {
            boolean geoMediaSet = consentStore.isGeoMediaSet(context);
            consentStore.setGeoMediaKey(geoMediaKey, context);
            if (geoMediaSet) {
                consentStore.setGeoMedia(true, context);
            }
        }
        // The mode is written only when the response includes it; an absent field leaves the
        // stored mode alone.
        if (geoDataMode != null){
            consentStore.setGeoDataMode(geoDataMode, context);
        }
    }

    /**
     * Created lazily so callers can fill in values before any manager exists; applyPreInitConsent
     * later consumes them.
     */
    public static PreInitConsentValue getPreInitConsent(){
        if (preInitConsent == null) {
            preInitConsent = new PreInitConsentValue();
        }

        return preInitConsent;
    }

    public ConsentStateHolder getConsentStore() {
        return consentStore;
    }

    public void setSinglespotConsent(Context context, boolean singlespotConsent) {
        // A null context is ignored.
        if (context == null) {
            return;
        }

        // Writes only when the value differs from the store, then stamps the current time in
        // milliseconds and saves the state. E.g. stored false and a call with true stores true and
        // records now; a repeat call with true changes nothing.
        if (consentStore.getSinglespot(context) != singlespotConsent) {
            LogManager.logInternal("ConsentManager", "CmpManager setSinglespotConsent", LogManager.Level.DEBUG);
            consentStore.setSinglespot(singlespotConsent, context);
            consentState.setUpdateDate(new Date().getTime());
            consentState.save(context);
        }
    }

    /**
     * Only builds the listener; the constructor registers it. Every changed key is passed with the
     * consent callback to dispatchConsentChange.
     */
    private void registerPreferenceListener(Context context) {
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                ConsentPreferences.dispatchConsentChange(context, key, consentListener);
            }
        };
    }

    //region Inner classes
    public interface PreferenceChangeListener {
        void executeWhenPreferenceHasChanged(Context context);
    }

    /**
     * A three-state preset for each consent, where Unknown means the caller never set it and
     * applyPreInitConsent skips it.
     */
    public static class PreInitConsentValue {

        public Value geoMediaValue;
        public Value geoDataValue;
        public Value singlespotValue;

        public PreInitConsentValue() {
            geoMediaValue = Value.Unknown;
            geoDataValue = Value.Unknown;
            singlespotValue = Value.Unknown;
        }

        public void setGeoData(boolean isAllowed) {
            geoDataValue = isAllowed ? Value.Yes : Value.No;
        }

        public void setGeoMedia(boolean isAllowed) {
            geoMediaValue = isAllowed ? Value.Yes : Value.No;
        }

        public void setSinglespot(boolean isAllowed) {
            singlespotValue = isAllowed ? Value.Yes : Value.No;
        }


        @Keep
        public enum Value {
            Unknown, No, Yes
        }

    }
    //endregion
}
