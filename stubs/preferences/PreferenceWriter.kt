package preferences

import android.content.SharedPreferences

/** Stand-in for the location SDK's preference writer (not in the bundled sources). */
object PreferenceWriter {
    @JvmStatic
    fun putInt(prefs: SharedPreferences, key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
