/*
 * Exposes the consent-page server configuration as properties that read and write shared
 * preferences directly, so every get is a fresh preference read and every set is saved at once.
 * updateFromJSON copies a server response into those preferences. Construction first moves any
 * single JSON blob stored under the old key into the separate keys.
 */
package com.lorveria.cmp.model

import android.content.Context
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper
import org.json.JSONObject

internal class CmpConfig(context: Context) : ConsentConfig {

    override var consentPageId: String?
        get() = SharedPrefHelper.getString(CONSENT_PAGE_ID, mContext)
        set(consentPageId) = SharedPrefHelper.saveString(
            CONSENT_PAGE_ID,
            consentPageId,
            mContext
        )

    override var consentPageUrl: String?
        get() = SharedPrefHelper.getString(CONSENT_PAGE_URL, mContext)
        set(consentPageUrl) = SharedPrefHelper.saveString(
            CONSENT_PAGE_URL,
            consentPageUrl,
            mContext
        )

    override var consentPageContent: String?
        get() = SharedPrefHelper.getString(CONSENT_PAGE_CONTENT, mContext)
        set(consentPageContent) = SharedPrefHelper.saveString(
            CONSENT_PAGE_CONTENT,
            consentPageContent,
            mContext
        )

    override var minDays: Int
        get() = SharedPrefHelper.getInt(mContext, MIN_DAYS)
        set(minDays) {
            SharedPrefHelper.saveInt(mContext, MIN_DAYS, minDays)
        }

    override var minLaunches: Int
        get() = SharedPrefHelper.getInt(mContext, MIN_LAUNCHES)
        set(minLaunches) {
            SharedPrefHelper.saveInt(mContext, MIN_LAUNCHES, minLaunches)
        }

    /**
     * Defaults to true when never stored, so consent is asked for until a stored value says
     * otherwise.
     */
    override var shouldAskConsent: Boolean
        get() = SharedPrefHelper.getBoolean(mContext, SHOULD_ASK_CONSENT, true)
        set(shouldAskConsent) = SharedPrefHelper.saveBoolean(
            mContext,
            SHOULD_ASK_CONSENT, shouldAskConsent
        )

    override fun checkConsentConfigContentOk(): Boolean {
        // The literal text "null" counts as missing because org.json's optString returns it for a
        // JSON null value, so such a value stored by updateFromJSON reads as absent here.
        val hasPageContent = !(
                consentPageContent == "null" || consentPageContent == "" ||
                        consentPageContent == null
                )
        val hasPageUrl = !(
                consentPageUrl == "null" || consentPageUrl == "" ||
                        consentPageUrl == null
                )
        if (!hasPageContent || !hasPageUrl) {
            LogManager.logInternal(TAG, "PageContent != null: $hasPageContent", LogManager.Level.DEBUG)
            LogManager.logInternal(TAG, "PageUrl != null: $hasPageUrl", LogManager.Level.DEBUG)
        }
        return hasPageContent && hasPageUrl
    }

    override var consentStringLocked: Boolean
        get() = SharedPrefHelper.getBoolean(mContext, CONSENT_STRING_LOCKED, false)
        set(consentStringLocked) = SharedPrefHelper.saveBoolean(
            mContext,
            CONSENT_STRING_LOCKED, consentStringLocked
        )

    override fun updateFromJSON(json: JSONObject) {
        // optString yields "" for a missing key, so the three page strings are overwritten with
        // empty text when absent. The numbers and flags below fall back to their current stored
        // values and so stay unchanged.
        consentPageId = json.optString(CONSENT_PAGE_ID) ?: ""
        consentPageUrl = json.optString(CONSENT_PAGE_URL) ?: ""
        consentPageContent = json.optString(CONSENT_PAGE_CONTENT) ?: ""
        minDays = json.optInt(MIN_DAYS, minDays)
        minLaunches = json.optInt(MIN_LAUNCHES, minLaunches)
        shouldAskConsent = json.optBoolean(SHOULD_ASK_CONSENT, shouldAskConsent)
        consentStringLocked = json.optBoolean(CONSENT_STRING_LOCKED, consentStringLocked)
    }

    private fun legacyToCurrentConfig() {
        val json = SharedPrefHelper.getString(OLD_PREFS, mContext)
        // With no legacy blob there is nothing to migrate. A malformed blob makes the JSONObject
        // constructor throw, and that exception leaves the CmpConfig constructor.
        if (json == null || json.isEmpty()) return

        val data = JSONObject(json)
        consentPageId = data.optString("mConsentPageId", "")
        consentPageUrl = data.optString("mConsentPageUrl", "")
        consentPageContent = data.optString("mConsentPageContent", "")
        minDays = data.optInt("mMinDays", 0)
        minLaunches = data.optInt("mMinLaunches", 0)
        shouldAskConsent = data.optBoolean("mShouldAskConsent", true)
        consentStringLocked = data.optBoolean("mConsentStringLocked", false)
        // The old key is removed only after all fields are copied, so a later construction finds
        // nothing and skips the migration.
        SharedPrefHelper.remove(mContext, OLD_PREFS)
    }

    private val mContext: Context = context.applicationContext

    companion object {
        private const val TAG = "SptCmpServerConfig"
        private const val CONSENT_PAGE_ID = "consent_page_id"
        private const val CONSENT_PAGE_URL = "consent_page_url"
        private const val CONSENT_PAGE_CONTENT = "consent_page_content"
        private const val CONSENT_STRING_LOCKED = "iab_consent_string_locked"
        private const val MIN_DAYS = "min_days"
        private const val MIN_LAUNCHES = "min_launches"
        private const val SHOULD_ASK_CONSENT = "should_ask_for_consent"
        private const val OLD_PREFS = "SPTCmpServerConfig"
    }

    /**
     * This init block comes after the mContext initializer, so mContext is already set when the
     * migration uses it. Moved above it, the migration would run with mContext still null.
     */
    init {
        legacyToCurrentConfig()
    }
}
