/*
 * Assembles the JSON request bodies for the consent-page fetch and for posting consents, reading
 * the IAB consent string, parsed purposes and parsed vendors from a ConsentStateHolder on each
 * call. Both builders catch JSONException and log it instead of throwing, so callers get whatever
 * fields were added before the failure.
 */
package com.lorveria.cmp

import android.content.Context
import com.lorveria.cmp.model.CmpPreferences
import com.lorveria.helper.DateFormatHelper
import com.lorveria.helper.LogManager
import com.lorveria.iab.ConsentStateHolder
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale

internal object CmpRequestsBuilder {

    @JvmStatic
    fun buildCmpParams(
        context: Context,
        consentStorage: ConsentStateHolder,
        mConsentPageID: String?,
        consentList: JSONObject?
    ): JSONObject = JSONObject().apply {
        // With org.json, putting a null value removes the key, so a null page id or consent list
        // is left out of the result.
        try {
            put("consentPageId", mConsentPageID)
            put("iabConsentString", consentStorage.getIabConsentString(context))
            put("iabParsedPurposes", consentStorage.getParsedPurposes(context))
            put("iabParsedVendors", consentStorage.getParsedVendors(context))
            put("consentList", consentList)
            put("preferredLanguage", Locale.getDefault().toString())
        } catch (e: JSONException) {
            LogManager.logInternal(
                TAG,
                "Couldn't build CmpParams: $e",
                LogManager.Level.ERROR
            )
        }
    }

    @JvmStatic
    fun buildPostConsentsParams(
        context: Context,
        consentStorage: ConsentStateHolder,
        cmpState: CmpPreferences?,
        mConsentPageID: String?
    ): JSONObject? {
        var postConsentsParams: JSONObject? = null
        try {
            postConsentsParams = JSONObject()
            if (cmpState != null) {
                postConsentsParams.put("actions", cmpState.consentString)
                // settingsJson is nullable, and Kotlin's toString on null yields the text "null",
                // so a missing settings object is sent as that string rather than omitted.
                postConsentsParams.put("consents", cmpState.settingsJson.toString())
                postConsentsParams.put("finalAction", cmpState.consentContent)
            }
            if (mConsentPageID != "" && mConsentPageID != null) {
                postConsentsParams.put("consentPageId", mConsentPageID)
            }
            postConsentsParams.put("iabConsentString", consentStorage.getIabConsentString(context))
            postConsentsParams.put("iabParsedPurposes", consentStorage.getParsedPurposes(context))
            postConsentsParams.put("iabParsedVendors", consentStorage.getParsedVendors(context))
            // The display timestamp is the moment of building, formatted with the shared
            // DateFormatHelper pattern.
            postConsentsParams.put("displayedAt", DateFormatHelper.dateFormat.format(Date()))
        } catch (e: JSONException) {
            LogManager.logInternal(
                TAG,
                "Couldn't build postConsents params: $e",
                LogManager.Level.ERROR
            )
        }
        return postConsentsParams
    }

    private val TAG = "CmpRequestsBuilder"
}
