/*
 * Lists the app's three themes and maps each to an icon, a title string and an AppCompat night
 * mode, reading and saving the chosen theme through CorePreferences. Saving stores the ordinal,
 * and fromIndex maps 0, 1 and 2 in declaration order, so reordering the constants would change
 * what a saved value means.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.CorePreferences

enum class Theme {
    LIGHT,
    AUTO,
    DARK;

    fun isCurrentTheme(context: Context): Boolean = this == CorePreferences(context).getTheme()

    fun setCurrentTheme(context: Context) {
        // Stores the position in declaration order (LIGHT 0, AUTO 1, DARK 2), not the name.
        CorePreferences(context).setTheme(ordinal)
    }

    @DrawableRes
    fun getIcon(): Int {
        return when (this) {
            LIGHT -> R.drawable.ic_weather_sun_clear
            AUTO -> R.drawable.ic_weather_moon_day
            DARK -> R.drawable.ic_weather_moon_clear
        }
    }

    @StringRes
    fun getTitle(): Int {
        return when (this) {
            LIGHT -> R.string.common_theme_light
            AUTO -> R.string.common_theme_auto
            DARK -> R.string.common_theme_dark
        }
    }

    val appCompatValue: Int
        get() {
            return when (this) {
                LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        }

    companion object {

        /**
         * With no stored theme, preferences return null and AUTO is used, which follows the system
         * setting.
         */
        fun getCurrentTheme(context: Context): Theme = CorePreferences(context).getTheme() ?: AUTO

        /**
         * Any index outside 0..2 gives null, so callers must handle an unknown stored value.
         */
        fun fromIndex(index: Int): Theme? {
            return when (index) {
                0 -> LIGHT
                1 -> AUTO
                2 -> DARK
                else -> null
            }
        }

        fun nightModeActivated(context: Context): Boolean {
            val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // True only when the configuration's night bits equal UI_MODE_NIGHT_YES; an undefined
            // night mode gives false.
            return mode != Configuration.UI_MODE_NIGHT_NO && mode == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
