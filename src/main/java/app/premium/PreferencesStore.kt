/*
 * Keeps one SharedPreferences instance in PreferencesHolder, built from the first Context given
 * and reused by every later PreferencesStore. Reads the theme, pro and no-ads flags from it and
 * writes the last interstitial time.
 */
package app.premium

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_ADS_LATEST_INTERSTITIAL_SHOWN

class PreferencesStore(context: Context) {

    /**
     * Double-checked locking: the volatile read skips the lock once the instance is set, and the
     * second read inside synchronized stops two threads from both creating it.
     */
    val prefs: SharedPreferences = PreferencesHolder.sharedPreferences ?: synchronized(PreferencesHolder) {
        PreferencesHolder.sharedPreferences ?: context.getSharedPreferences(
            "la_meteo_agricole_shared_preferences",
            Context.MODE_PRIVATE
        ).also { PreferencesHolder.sharedPreferences = it }
    }

  /** Maps the stored value 0, 1 or 2 to 1, 2 or 3; any other stored value gives 0. */
  val theme: Int
    get() = when (prefs.getInt("shared_preferences_theme", 1)) {
      // A missing key reads as the default 1, so the getter returns 2 until a theme is saved.
      0 -> 1
      1 -> 2
      2 -> 3
      else -> 0
    }

  fun isPro(): Boolean = prefs.getBoolean("shared_preferences_is_pro", false)

  fun hasNoAds(): Boolean = prefs.getBoolean("shared_preferences_no_ads", false)

  fun saveLatestIntersitialDate(timestamp: Long) = prefs.edit { putLong(SP_ADS_LATEST_INTERSTITIAL_SHOWN, timestamp) }

  object PreferencesHolder {
      @Volatile
      var sharedPreferences: SharedPreferences? = null
  }
}
