package com.lorveria.cmp.model

// The consent-screen settings as their Kotlin implementor (CmpConfig) is written; ConsentConfig.java is
// the older Java form of this interface, left out of the build.

import org.json.JSONObject

/**
 * Settings for the consent screen. The page URL and page content feed the web view, and any of the
 * three page getters may return null.
 */
interface ConsentConfig {

    val shouldAskConsent: Boolean

    val consentStringLocked: Boolean

    val minLaunches: Int

    val minDays: Int

    fun updateFromJSON(jSettings: JSONObject)

    fun checkConsentConfigContentOk(): Boolean

    val consentPageId: String?

    val consentPageContent: String?

    val consentPageUrl: String?
}
