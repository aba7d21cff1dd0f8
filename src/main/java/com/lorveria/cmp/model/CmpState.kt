/*
 * Stores the client-side CMP state, such as the saved consent list, the launch count, the request
 * time and the failed-post date. Each value sits under its own shared-preferences key, with no
 * copy kept in memory. Several properties share keys: consentPageId holds the consent-list JSON
 * that settingsJson parses, isSettingsSaved reads the flag written by setShouldAskConsent, and
 * consentContent returns what consentString writes. Construction migrates an old single-JSON state
 * first.
 */
package com.lorveria.cmp.model

import android.content.Context
import com.lorveria.helper.JsonUtils
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper
import org.json.JSONObject

class CmpState(context: Context) : CmpPreferences {
    override fun setLastConsentRequestTime(lastConsentRequestTime: Long) {
        SharedPrefHelper.saveLong(
            mContext,
            LAST_CONSENT_REQUEST_TIME, lastConsentRequestTime
        )
    }

    /** Reading returns the stored count and stores it incremented by one. */
    override var launchCount: Int
        get() {
            // With 3 stored, this returns 3 and leaves 4 stored; assigning launchCount writes the
            // value without that increment.
            val launchesSinceLastRequest = launchesSinceLastRequest
            launchCount = launchesSinceLastRequest + 1
            return launchesSinceLastRequest
        }
        set(newValue) = SharedPrefHelper.saveInt(
            mContext,
            NB_LAUNCHES_SINCE_LAST_REQUEST,
            newValue
        )

    override val launchesSinceLastRequest: Int
        get() = SharedPrefHelper.getInt(mContext, NB_LAUNCHES_SINCE_LAST_REQUEST)

    override val lastConsentRequestTime: Long
        get() = SharedPrefHelper.getLong(mContext, LAST_CONSENT_REQUEST_TIME)

    override val consentUrl: String?
        get() = SharedPrefHelper.getString(LAST_CONSENT_LIST_VERSION, mContext)

    override val consentContent: String?
        get() = SharedPrefHelper.getString(LAST_ACTION_STRING, mContext)

    override val settingsJson: JSONObject?
        get() {
            // A blank or missing list returns null, and a string that does not parse as JSON is
            // logged and also yields null.
            if (consentPageId.isNullOrBlank()) return null

            var json: JSONObject? = null
            try {
                val consentListString = consentPageId
                json = JsonUtils.normalize(
                    (if (consentListString != null) JSONObject(consentListString) else null)
                )
            } catch (e: Exception) {
                LogManager.logInternal(TAG, "$e", LogManager.Level.ERROR)
            }
            return json
        }

    override var consentPageId: String?
        get() = SharedPrefHelper.getString(CONSENT_LIST_STRING, mContext)
        set(consentPageId) = SharedPrefHelper.saveString(
            CONSENT_LIST_STRING,
            consentPageId,
            mContext
        )

    override var consentString: String?
        get() = SharedPrefHelper.getString(CMP_VIEW_ACTIONS_STRING, mContext)
        set(consentString) = SharedPrefHelper.saveString(
            LAST_ACTION_STRING,
            consentString,
            mContext
        )

    override fun setLanguage(language: String?) {
        SharedPrefHelper.saveString(
            CMP_VIEW_ACTIONS_STRING,
            language,
            mContext
        )
    }

    override fun isSettingsSaved(): Boolean {
        return SharedPrefHelper.getBoolean(mContext, CONSENTS_REQUESTED)
    }

    /** Migrates the legacy JSON state into separate preferences. */
    private fun loadState() {
        val stateFromString = if (SharedPrefHelper.hasPreference(OLD_PREFS, mContext)) {
            SharedPrefHelper.getString(OLD_PREFS, mContext)
        } else {
            null
        }

        // Migration is skipped when the old key is absent or empty. A malformed value throws from
        // the JSONObject constructor and leaves CmpState's constructor.
        if (stateFromString != null && stateFromString.isNotEmpty()) {
            val oldState = JSONObject(stateFromString)

            consentPageId = oldState.optString("consentListString")
            setEulaVersion(oldState.optString("lastConsentListVersion"))
            lastFailedPostConsentDate = oldState.optLong("lastFailedPostConsentsDate")
            setShouldAskConsent(oldState.optBoolean("consentsRequested"))
            setLastConsentRequestTime(oldState.optLong("lastConsentRequestTime"))
            // Assigning launchCount here goes through the setter only, so the old count is copied
            // without being incremented.
            launchCount = oldState.optInt("nbLaunchesSinceLastRequest")
            setLanguage(oldState.optString("mCmpViewActionsString"))
            consentString = oldState.optString("mLastActionString")

            // The old key is removed after every field is copied, so later constructions find
            // nothing to migrate.
            SharedPrefHelper.remove(mContext, OLD_PREFS)
        }
    }

    override fun clear() {
        setShouldAskConsent(true)
        launchCount = 0
        // The request time is set to now only if it was never stored (0), so an existing time is
        // kept across clears.
        if (lastConsentRequestTime == 0L) {
            setLastConsentRequestTime(System.currentTimeMillis())
        }
    }

    override var lastFailedPostConsentDate: Long
        get() = SharedPrefHelper.getLong(mContext, LAST_FAILED_POST_CONSENTS_DATE)
        set(lastFailedPostConsentDate) {
            SharedPrefHelper.saveLong(mContext, LAST_FAILED_POST_CONSENTS_DATE, lastFailedPostConsentDate)
        }

    override fun setEulaVersion(eulaVersion: String?) {
        SharedPrefHelper.saveString(LAST_CONSENT_LIST_VERSION, eulaVersion, mContext)
    }

    override fun setShouldAskConsent(shouldAsk: Boolean) {
        SharedPrefHelper.saveBoolean(mContext, CONSENTS_REQUESTED, shouldAsk)
    }

    override fun setConsentGiven(consentGiven: Boolean) {
        // Giving consent clears the failure date to 0; refusing stamps the current time in
        // milliseconds.
        lastFailedPostConsentDate = if (consentGiven) 0 else System.currentTimeMillis()
    }

    private val mContext: Context = context.applicationContext

    companion object {
        private const val TAG = "SPTCmpState"

        private const val LAST_FAILED_POST_CONSENTS_DATE = "LastFailedPostConsentsDate"

        private const val LAST_CONSENT_LIST_VERSION = "LastConsentListVersion"

        private const val LAST_ACTION_STRING = "LastActionString"
        private const val OLD_PREFS = "SPTCmpState"
        private const val NB_LAUNCHES_SINCE_LAST_REQUEST = "NbLaunchesSinceLastRequest"

        private const val LAST_CONSENT_REQUEST_TIME = "LastConsentRequestTime"

        private const val CONSENT_LIST_STRING = "ConsentListString"

        private const val CMP_VIEW_ACTIONS_STRING = "CmpViewActionsString"

        private const val CONSENTS_REQUESTED = "ConsentsRequested"
    }

    /**
     * Runs after mContext is initialized above it, which the preference calls in loadState depend
     * on.
     */
    init {
        loadState()
    }
}
