package com.lorveria.iab

import android.content.Context

/**
 * Stand-in for the location SDK's consent store contract (not in the bundled sources): the members
 * ConsentsManager, CmpStore, CmpRequestsBuilder and DeviceDataUtils call. IabConsentReader holds it.
 */
interface ConsentStateHolder {
    fun getIabConsentString(context: Context): String?
    fun getParsedPurposes(context: Context): String?
    fun getParsedVendors(context: Context): String?
    fun setConsentString(consentString: String, context: Context)
    fun saveConsent(consent: Boolean, key: String, context: Context)
    fun getSinglespot(context: Context): Boolean
    fun setSinglespot(consent: Boolean, context: Context)
    fun getCmpConsent(context: Context): Boolean
    fun setStoredCmp(consent: Boolean, context: Context)
    fun isGeoDataSet(context: Context): Boolean
    fun setGeoData(consent: Boolean, context: Context)
    fun isGeoMediaSet(context: Context): Boolean
    fun setGeoMedia(consent: Boolean, context: Context)
    fun setGeoDataKey(key: String, context: Context)
    fun setGeoMediaKey(key: String, context: Context)
    fun setGeoDataMode(enabled: Boolean, context: Context)
}
