/*
 * Holds the name of the SharedPreferences file and the keys that CorePreferences reads and writes
 * under it, plus a refresh delay, a temperature sentinel, data limits and two web addresses. All
 * are compile-time constants on the companion object.
 */
package fr.dravaza.meteoagricoleapp.util

class Constants {

    companion object {
        const val SHARED_PREFERENCES = "la_meteo_agricole_shared_preferences"
        const val SP_ADS_CONSENT_STATUS = "shared_preferences_ads_consent_status"
        const val SP_ADS_LATEST_INTERSTITIAL_SHOWN = "shared_preferences_ads_latest_interstitial_shown"
        const val SP_IS_PRO = "shared_preferences_is_pro"
        const val SP_LATEST_COOKIES_SHOWN = "shared_preferences_latest_cookies_shown"
        const val SP_LATEST_HYDRO_DATA_REFRESH = "shared_preferences_latest_hydro_data_refresh"
        const val SP_LATEST_PREVIOUS_FAVORITES_IMPORTED = "shared_preferences_previous_favorites_imported"
        const val SP_LATEST_REVIEW_REQUEST_FAILED = "shared_preferences_latest_review_request_failed"
        const val SP_LAUNCH_COUNT = "shared_preferences_launch_count"
        const val SP_NO_ADS = "shared_preferences_no_ads"
        const val SP_SHOULD_DISPLAY_LOCATION_PERMISSION_EXPLANATION = "shared_preferences_display_location_permission"
        const val SP_THEME = "shared_preferences_theme"

        /**
         * 5 * 60_000 ms is 300,000 ms, or five minutes; CorePreferences.needToRefreshHydroData
         * only answers true once more than this has passed since the stored refresh time.
         */
        const val MIN_DELAY_BEFORE_UPDATE = 5 * 60_000L
        const val TEMPERATURE_NOT_AVAILABLE = -273

        const val LIMIT_DAILY_DATA = 10
        const val LIMIT_HOURLY_DATA = 48

        const val URL_CONTACT = "https://www.acme-forecast.example/index_presentation.php"
        const val URL_LEGAL = "https://www.acme-forecast.example/mentions-legales.php"
    }

}
