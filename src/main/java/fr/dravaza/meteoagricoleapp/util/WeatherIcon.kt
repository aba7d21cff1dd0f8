/*
 * Maps numeric weather codes, wind direction strings and a moon state with its illumination to
 * drawable resource ids for display. The three functions sit in a companion object, so callers use
 * them as static lookups without creating an instance, and they share no state. Each is a pure,
 * exact-match mapping. Unmatched input falls back to a default: the "not available" icon for
 * weather and the north arrow for wind.
 */
package fr.dravaza.meteoagricoleapp.util

import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.R

class WeatherIcon {
    companion object {
        @DrawableRes
        fun getWeatherIcon(weatherIcon: Int): Int {
            // Codes 0 through 47 are covered except 44, so 44, negative codes and anything above
            // 47 reach the else branch. Several codes share one icon: 32 and 36 both give the
            // clear sun.
            return when (weatherIcon) {
                0 -> R.drawable.ic_weather_tornado
                1, 2 -> R.drawable.ic_weather_hurricane
                3, 4 -> R.drawable.ic_weather_thunderstorm
                5, 7 -> R.drawable.ic_weather_snow_rain
                6, 10, 35 -> R.drawable.ic_weather_hail_rain
                8 -> R.drawable.ic_weather_hail_snow
                9 -> R.drawable.ic_weather_rain_low
                11 -> R.drawable.ic_weather_rain_medium
                12, 40 -> R.drawable.ic_weather_rain_heavy
                13 -> R.drawable.ic_weather_snow_low
                14 -> R.drawable.ic_weather_snow_medium
                15, 25 -> R.drawable.ic_weather_wind_snow
                16, 42, 43 -> R.drawable.ic_weather_snow_heavy
                17, 18 -> R.drawable.ic_weather_hail
                19, 20, 21, 22 -> R.drawable.ic_weather_fog
                23 -> R.drawable.ic_weather_wind_breezy
                24 -> R.drawable.ic_weather_windy
                26 -> R.drawable.ic_weather_cloudy
                27 -> R.drawable.ic_weather_moon_mostly_cloudy
                28 -> R.drawable.ic_weather_sun_mostly_cloudy
                29 -> R.drawable.ic_weather_moon_partly_cloudy
                30 -> R.drawable.ic_weather_sun_partly_cloudy
                31 -> R.drawable.ic_weather_moon_clear
                32, 36 -> R.drawable.ic_weather_sun_clear
                33 -> R.drawable.ic_weather_moon_mostly_clear
                34 -> R.drawable.ic_weather_sun_mostly_clear
                37, 38 -> R.drawable.ic_weather_thunderstorm_scattered_day
                39 -> R.drawable.ic_weather_rain_scattered_day
                41, 46 -> R.drawable.ic_weather_snow_scattered_night
                45 -> R.drawable.ic_weather_rain_scattered_night
                47 -> R.drawable.ic_weather_thunderstorm_scattered_night

                else -> R.drawable.ic_weather_not_available
            }
        }

        /**
         * Matching is exact and case-sensitive on French-style letters, where "O" takes the west
         * icons: "OSO" gives the west-south-west arrow. Lowercase input, English "W" forms or an
         * empty string all fall back to the north arrow, so a bad value cannot be told apart from
         * a real north wind.
         */
        @DrawableRes
        fun getWindIcon(windDirection: String): Int {
            return when (windDirection) {
                "E" -> R.drawable.ic_wind_e
                "N" -> R.drawable.ic_wind_n
                "O" -> R.drawable.ic_wind_w
                "S" -> R.drawable.ic_wind_s
                "NE" -> R.drawable.ic_wind_ne
                "NO" -> R.drawable.ic_wind_nw
                "SE" -> R.drawable.ic_wind_se
                "SO" -> R.drawable.ic_wind_sw
                "ENE" -> R.drawable.ic_wind_ene
                "ESE" -> R.drawable.ic_wind_ese
                "NNE" -> R.drawable.ic_wind_nne
                "NNO" -> R.drawable.ic_wind_nnw
                "ONO" -> R.drawable.ic_wind_wnw
                "OSO" -> R.drawable.ic_wind_wsw
                "SSE" -> R.drawable.ic_wind_sse
                "SSO" -> R.drawable.ic_wind_ssw

                else -> R.drawable.ic_wind_n
            }
        }

        @DrawableRes
        fun getMoonPhase(moonState: String, moonlight: Double): Int {
            // Only the exact string "croissante" selects the waxing set, and any other state is
            // treated as waning. Each branch splits illumination into 25-point bands centred on 0,
            // 25, 50, 75 and 100. With 40.0, "croissante" returns the first quarter and any other
            // state returns the last quarter.
            if (moonState == "croissante") {
                if (moonlight < 12.5) return R.drawable.ic_weather_moon_new
                if (moonlight < 37.5) return R.drawable.ic_weather_moon_waxing_crescent
                if (moonlight < 62.5) return R.drawable.ic_weather_moon_first_quarter
                if (moonlight < 87.5) return R.drawable.ic_weather_moon_waxing_gibbous
                return R.drawable.ic_weather_moon_full
            }
            // New and full moon come out the same in both branches, so below 12.5 or at 87.5 and
            // above the state string does not matter. Values outside 0 to 100 clamp to these ends.
            if (moonlight < 12.5) return R.drawable.ic_weather_moon_new
            if (moonlight < 37.5) return R.drawable.ic_weather_moon_waning_crescent
            if (moonlight < 62.5) return R.drawable.ic_weather_moon_last_quarter
            if (moonlight < 87.5) return R.drawable.ic_weather_moon_waning_gibbous
            return R.drawable.ic_weather_moon_full
        }
    }
}
