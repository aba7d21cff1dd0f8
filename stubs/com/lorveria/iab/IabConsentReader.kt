package com.lorveria.iab

import android.content.Context
import android.preference.PreferenceManager

/**
 * Stand-in for the location SDK's IAB consent reader (not in the bundled sources). It reads and
 * writes the IAB TCF v2 keys a CMP leaves in the default preferences, and the SDK's own consent
 * flags through ConsentPreferences, so ConsentsManager's preference listener sees every change.
 */
class IabConsentReader : ConsentStorage(), ConsentStateHolder {

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    fun getConsentString(context: Context): String = prefs(context).getString(TC_STRING, "") ?: ""

    fun readConsentString(context: Context): String = getConsentString(context)

    fun isIabConsentAvailable(context: Context): Boolean = getConsentString(context).isNotEmpty()

    fun getParsedPurposeConsents(context: Context): String = prefs(context).getString(PURPOSE_CONSENTS, "") ?: ""

    fun getParsedVendorConsents(context: Context): String = prefs(context).getString(VENDOR_CONSENTS, "") ?: ""

    fun getSubjectToGdpr(context: Context): SubjectToGdpr = when (prefs(context).getInt(GDPR_APPLIES, -1)) {
        1 -> SubjectToGdpr.CMPGDPREnabled
        0 -> SubjectToGdpr.CMPGDPRDisabled
        else -> SubjectToGdpr.CMPGDPRUnknown
    }

    fun setSubjectToGdpr(value: SubjectToGdpr, context: Context) {
        val editor = prefs(context).edit()
        when (value) {
            SubjectToGdpr.CMPGDPREnabled -> editor.putInt(GDPR_APPLIES, 1)
            SubjectToGdpr.CMPGDPRDisabled -> editor.putInt(GDPR_APPLIES, 0)
            SubjectToGdpr.CMPGDPRUnknown -> editor.remove(GDPR_APPLIES)
        }
        editor.apply()
    }

    /** Custom purposes and vendors are stored by CmpStore under their storage keys. */
    fun isCustomPurposeConsentGiven(storageKey: String, context: Context) = ConsentPreferences.getBooleanPref(context, storageKey)

    fun isCustomVendorConsentGiven(storageKey: String, context: Context) = ConsentPreferences.getBooleanPref(context, storageKey)

    fun setGeoDataConsent(consent: Boolean, context: Context) = setGeoData(consent, context)

    fun setGeoMediaConsent(consent: Boolean, context: Context) = setGeoMedia(consent, context)

    /** The IAB geo data mode: while on, geo data consent is read from the TC string. */
    fun isLegacyFlagSet(context: Context): Boolean = ConsentPreferences.getGeoDataModeFlag(context)

    fun readLegacyConsent(context: Context): Boolean = isGeoDataSet(context)

    fun readLegacyAdsConsent(context: Context): Boolean = isGeoMediaSet(context)

    override fun getIabConsentString(context: Context): String = getConsentString(context)

    override fun getParsedPurposes(context: Context): String = getParsedPurposeConsents(context)

    override fun getParsedVendors(context: Context): String = getParsedVendorConsents(context)

    /** Writes the TC string with the purpose and vendor bits a CMP stores beside it. */
    override fun setConsentString(consentString: String, context: Context) {
        val decoded = ConsentStringDecoder.decode(consentString)
        prefs(context).edit().putString(TC_STRING, consentString)
            .putString(PURPOSE_CONSENTS, decoded.vendorConsents ?: "")
            .putString(VENDOR_CONSENTS, decoded.vendorLegitimateInterests ?: "").apply()
    }

    override fun saveConsent(consent: Boolean, key: String, context: Context) = ConsentPreferences.setBooleanPref(context, consent, key)

    override fun getSinglespot(context: Context): Boolean = ConsentPreferences.getSptConsent(context)

    override fun setSinglespot(consent: Boolean, context: Context) = ConsentPreferences.setSptConsent(context, consent)

    override fun getCmpConsent(context: Context): Boolean = ConsentPreferences.getSpecialFeature1(context)

    override fun setStoredCmp(consent: Boolean, context: Context) = ConsentPreferences.setSpecialFeature1(context, consent)

    override fun isGeoDataSet(context: Context): Boolean = ConsentPreferences.getGeoDataFlag(context, ConsentPreferences.getGeoDataKey(context))

    override fun setGeoData(consent: Boolean, context: Context) =
        ConsentPreferences.saveConsentBoolean(context, ConsentPreferences.getGeoDataKey(context), consent)

    override fun isGeoMediaSet(context: Context): Boolean = ConsentPreferences.getGeoMediaFlag(context, ConsentPreferences.getGeoMediaKey(context))

    override fun setGeoMedia(consent: Boolean, context: Context) =
        ConsentPreferences.saveConsentBoolean(context, ConsentPreferences.getGeoMediaKey(context), consent)

    override fun setGeoDataKey(key: String, context: Context) = ConsentPreferences.setGeoDataKey(context, key)

    override fun setGeoMediaKey(key: String, context: Context) = ConsentPreferences.setGeoMediaKey(context, key)

    override fun setGeoDataMode(enabled: Boolean, context: Context) = ConsentPreferences.setGeoDataMode(context, enabled)

    private companion object {
        const val TC_STRING = "IABTCF_TCString"
        const val GDPR_APPLIES = "IABTCF_gdprApplies"
        const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val VENDOR_CONSENTS = "IABTCF_VendorConsents"
    }
}
