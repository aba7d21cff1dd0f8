/*
 * Maps raw forecast values to drawable resource ids, turning compass abbreviations into wind
 * arrows and integer weather codes into condition icons. Both lookups always return a drawable,
 * because unknown input falls back to a default instead of throwing.
 */
package app.premium

import fr.dravaza.meteoagricoleapp.R

object WeatherIconMapper {
    /**
     * Matching is exact and case-sensitive. The letter O selects the _w icons, so "ONO" gives
     * ic_wind_wnw, while any unlisted string such as "n" or "W" falls back to the north arrow.
     */
    @JvmStatic fun windDirectionIcon(windDirection: String) = when (windDirection) {
        "N" ->
            R.drawable.ic_wind_n
        "E" ->
            R.drawable.ic_wind_e
        "S" ->
            R.drawable.ic_wind_s
        "O" ->
            R.drawable.ic_wind_w
        "NE" ->
            R.drawable.ic_wind_ne
        "SO" ->
            R.drawable.ic_wind_sw
        "SE" ->
            R.drawable.ic_wind_se
        "NO" ->
            R.drawable.ic_wind_nw
        "NNO" ->
            R.drawable.ic_wind_nnw
        "NNE" ->
            R.drawable.ic_wind_nne
        "ESE" ->
            R.drawable.ic_wind_ese
        "ONO" ->
            R.drawable.ic_wind_wnw
        "OSO" ->
            R.drawable.ic_wind_wsw
        "ENE" ->
            R.drawable.ic_wind_ene
        "SSE" ->
            R.drawable.ic_wind_sse
        "SSO" ->
            R.drawable.ic_wind_ssw
        else ->
            R.drawable.ic_wind_n
    }

    /**
     * Several codes share one icon; for example 6, 10 and 35 all give hail-rain. Clear and cloudy
     * icons come in sun and moon forms picked by code, such as 31 for the moon and 32 for the sun.
     * Unlisted codes such as 44, 48 or any negative number give ic_weather_not_available.
     */
    @JvmStatic fun weatherCodeIcon(code: Int) = when (code) {
        0 -> R.drawable.ic_weather_tornado
        1, 2 -> R.drawable.ic_weather_hurricane
        3, 4 -> R.drawable.ic_weather_thunderstorm
        5,7 -> R.drawable.ic_weather_snow_rain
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
        37,38 -> R.drawable.ic_weather_thunderstorm_scattered_day
        39 -> R.drawable.ic_weather_rain_scattered_day
        41, 46 -> R.drawable.ic_weather_snow_scattered_night
        45 -> R.drawable.ic_weather_rain_scattered_night
        47 -> R.drawable.ic_weather_thunderstorm_scattered_night
        else -> R.drawable.ic_weather_not_available
    }
}
