/*
 * Wraps one process-wide SharedPreferences file, plus a PreferencesStore, behind typed getters and
 * setters for the cookie banner, hydro refresh timing, interstitial timing, favorites import, the
 * location explanation, purchases, theme and review prompts. The first instance opens the file and
 * caches it in PreferencesHolder, so the many short-lived instances that callers such as
 * AdsManager create all share it. Timestamps are epoch milliseconds from Date().time. The
 * elapsed-time checks compare against stored values that default to 0, so they pass before any
 * update has been written.
 */
package fr.dravaza.meteoagricoleapp.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.MIN_DELAY_BEFORE_UPDATE
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SHARED_PREFERENCES
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_ADS_LATEST_INTERSTITIAL_SHOWN
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_IS_PRO
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_COOKIES_SHOWN
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_HYDRO_DATA_REFRESH
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_PREVIOUS_FAVORITES_IMPORTED
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_REVIEW_REQUEST_FAILED
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LAUNCH_COUNT
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_NO_ADS
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_SHOULD_DISPLAY_LOCATION_PERMISSION_EXPLANATION
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_THEME
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("BooleanMethodIsAlwaysInverted")
class CorePreferences(context: Context) {

    // region Companion
    companion object {

        /**
         * Static cache for the opened preferences; lock is the monitor for the double-checked
         * initialisation in init.
         */
        private class PreferencesHolder {
            companion object {
                val lock = PreferencesHolder()
                var sharedPreferences: SharedPreferences? = null
            }
        }

    }
    // endregion

    // region Properties
    val preferences: SharedPreferences
    /**
     * Purchase status reads and the interstitial timestamp write go through this store instead of
     * preferences.
     */
    private val store = PreferencesStore(context)
    // endregion

    // region Constructor
    init {
        // The cache is read once outside the lock and again inside it, so two instances built at
        // the same time do not both assign it. Whichever context arrives first opens the file, and
        // every later instance reuses that object.
        preferences = PreferencesHolder.lock.let {
            PreferencesHolder.sharedPreferences ?: synchronized(it) {
                PreferencesHolder.sharedPreferences ?: context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).also {
                    PreferencesHolder.sharedPreferences = it
                }
            }
        }
    }
    // endregion

    // region Cookies
    fun hasWantedConsents(allowedPurposeBulkString: String?): Boolean {
        // Requires a non-null string other than "0", at least four characters long, whose
        // characters at indexes 1, 2 and 3 are not '0'. Index 0 is not inspected. For example
        // "1111" and "0111" give true, while "1101" and "11" give false.
        return allowedPurposeBulkString != null && allowedPurposeBulkString != "0" &&
                allowedPurposeBulkString.length >= 2 && allowedPurposeBulkString[1] != '0' &&
                allowedPurposeBulkString.length >= 3 && allowedPurposeBulkString[2] != '0' &&
                allowedPurposeBulkString.length >= 4 && allowedPurposeBulkString[3] != '0'
    }

    /**
     * False whenever the application is not a DravaZaApplication or has no appConsentUI,
     * because consentGiven then defaults to false.
     */
    fun needToDisplayCookies(context: Context): Boolean {
        // Both consent flags fall back to false when the application is not a DravaZaApplication
        // or its consentUI is null.
        val application = context.applicationContext as? DravaZaApplication
        val userAcceptAll = application?.consentUI?.userAcceptAll() ?: false
        val consentGiven = application?.consentUI?.consentGiven() ?: false

        val latestCookiesShown = preferences.getLong(SP_LATEST_COOKIES_SHOWN, 0)
        val nowTimestamp = Date().time

        // True only when more than one day (86,400,000 ms) has passed since the last display, the
        // user has not accepted all purposes, and consent has already been given. With nothing
        // stored, the time test passes at once.
        return nowTimestamp - latestCookiesShown > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
                && !userAcceptAll
                && consentGiven
    }

    fun updateCookiesLastShown() {
        // apply() writes asynchronously, so the call returns before the value reaches disk.
        preferences.edit().putLong(SP_LATEST_COOKIES_SHOWN, Date().time).apply()
    }
    // endregion

    // region Hydro
    fun needToRefreshHydroData(): Boolean {
        // With no stored refresh, 0 is used, so the first call returns true. After an update, it
        // returns false for the next five minutes.
        return Date().time - getLatestHydroDataRefresh() > MIN_DELAY_BEFORE_UPDATE
    }

    fun getLatestHydroDataRefresh(): Long {
        return preferences.getLong(SP_LATEST_HYDRO_DATA_REFRESH, 0)
    }

    fun updateLatestHydroDataRefresh() {
        preferences.edit().putLong(SP_LATEST_HYDRO_DATA_REFRESH, Date().time).apply()
    }
    // endregion

    // region Ads
    fun getLatestInterstitialShown(): Long {
        // Returns 0 when the key was never written, so the ten-minute check in AdsManager passes
        // on first use.
        return preferences.getLong(SP_ADS_LATEST_INTERSTITIAL_SHOWN, 0)
    }

    fun setLatestInterstitialShown(timestamp: Long) {
        // The write is delegated to PreferencesStore, not to preferences.
        store.saveLatestIntersitialDate(timestamp)
    }
    // endregion

    // region Favorites
    fun shouldImportOldFavorites(): Boolean {
        // The stored flag defaults to false, so this returns true until setOldFavoritesImported
        // has run once.
        return !preferences.getBoolean(SP_LATEST_PREVIOUS_FAVORITES_IMPORTED, false)
    }

    fun setOldFavoritesImported() {
        preferences.edit { putBoolean(SP_LATEST_PREVIOUS_FAVORITES_IMPORTED, true) }
    }
    // endregion

    // region Location
    fun setDisplayLocationPermissionExplanation() {
        // Stores false, so shouldDisplayLocationPermissionExplanation returns false from then on.
        // Its default is true.
        preferences.edit { putBoolean(SP_SHOULD_DISPLAY_LOCATION_PERMISSION_EXPLANATION, false) }
    }

    fun shouldDisplayLocationPermissionExplanation(): Boolean{
        return preferences.getBoolean(SP_SHOULD_DISPLAY_LOCATION_PERMISSION_EXPLANATION, true)
    }
    // endregion

    // region Purchase
    fun isPro(): Boolean {
        // Answered by PreferencesStore; setIsPro below writes SP_IS_PRO into preferences instead.
        return store.isPro()
    }

    fun noAds(): Boolean {
        return store.hasNoAds()
    }

    fun setIsPro(isPro: Boolean) {
        preferences.edit { putBoolean(SP_IS_PRO, isPro) }
    }

    fun setNoAds(noAds: Boolean) {
        preferences.edit { putBoolean(SP_NO_ADS, noAds) }
    }
    // endregion

    // region Theme
    fun getTheme(): Theme? {
        // An unset key falls back to AUTO's ordinal. The result is nullable because fromIndex may
        // find no matching Theme.
        return Theme.fromIndex(preferences.getInt(SP_THEME, Theme.AUTO.ordinal))
    }

    fun setTheme(themeOrdinal: Int) {
        preferences.edit { putInt(SP_THEME, themeOrdinal) }
    }
    // endregion

    // region Review
    fun updateLaunchCount(): Boolean {
        // Each call increments and saves the launch count, then asks for a review when the failure
        // flag is set or the count is exactly 10, 50 or 100. A stored 9 becomes 10, which gives
        // true. Nothing in this class clears the flag, so once setReviewRequestRequestFailed runs,
        // every later call returns true.
        val latestReviewRequestFailed = preferences.getBoolean(SP_LATEST_REVIEW_REQUEST_FAILED, false)
        val launchCount = preferences.getInt(SP_LAUNCH_COUNT, 0) + 1
        preferences.edit { putInt(SP_LAUNCH_COUNT, launchCount) }
        return latestReviewRequestFailed || launchCount in setOf(10, 50, 100)
    }

    fun setReviewRequestRequestFailed() {
        preferences.edit { putBoolean(SP_LATEST_REVIEW_REQUEST_FAILED, true) }
    }
    // endregion

}
