package com.lorveria.cmp.model

// The stored consent-screen state as its Kotlin implementor (CmpState) is written; CmpPreferences.java
// is the older Java form of this interface, left out of the build.

import org.json.JSONObject

/**
 * Stored consent screen state. Every String getter and getSettingsJson may return null, so callers
 * must handle an absent value. setLastConsentRequestTime takes a millisecond timestamp.
 */
interface CmpPreferences {
    fun isSettingsSaved(): Boolean

    var consentPageId: String?

    val consentContent: String?

    var consentString: String?

    val settingsJson: JSONObject?

    val lastConsentRequestTime: Long

    var launchCount: Int

    val launchesSinceLastRequest: Int

    fun clear()

    fun setConsentGiven(consentGiven: Boolean)

    fun setShouldAskConsent(shouldAsk: Boolean)

    fun setLanguage(language: String?)

    fun setLastConsentRequestTime(lastConsentRequestTime: Long)

    val consentUrl: String?

    fun setEulaVersion(eulaVersion: String?)

    var lastFailedPostConsentDate: Long
}
