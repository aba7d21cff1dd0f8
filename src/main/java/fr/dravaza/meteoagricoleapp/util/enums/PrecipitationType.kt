/*
 * Describes rain or snow by its animation, its icons for when there is or is not precipitation,
 * and its unit label, and classifies a free-text weather description into one of the two.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import fr.dravaza.meteoagricoleapp.R

enum class PrecipitationType {

    RAIN,
    SNOW;

    @get:RawRes
    val animationRes: Int
        get() = when (this) {
            SNOW -> R.raw.snow
            RAIN -> R.raw.rain
        }

    @get:DrawableRes
    val drawable: Int
        get() = when (this) {
            SNOW -> R.drawable.ic_weather_snow
            RAIN -> R.drawable.ic_weather_rain
        }

    @get:DrawableRes
    val drawableWhenNoPrecipitation: Int
        get() = when (this) {
            SNOW -> R.drawable.ic_weather_snow_off
            RAIN -> R.drawable.ic_weather_rain_off
        }

    val quantity: String
        get() = when (this) {
            SNOW -> "cm"
            RAIN -> "mm"
        }

    companion object {

        /**
         * Three ascending amounts (1, 3, 6) expressed in the unit that quantity names.
         */
        const val QUANTITY_1 = 1.0
        const val QUANTITY_2 = 3.0
        const val QUANTITY_3 = 6.0

        /**
         * Case-insensitive substring test for "snow" or "neige": "Light Snow" and "neige faible"
         * both give SNOW, while every other string, including an empty one, defaults to RAIN.
         */
        fun getType(value: String) = if (value.contains("snow", ignoreCase = true) ||
            value.contains("neige", ignoreCase = true)) {
            SNOW
        } else {
            RAIN
        }
    }
}
