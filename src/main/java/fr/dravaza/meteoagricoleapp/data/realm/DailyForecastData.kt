/*
 * A Realm-stored record of one day's forecast: raw numbers and strings held in mutable fields,
 * plus read-only computed properties and small functions that turn them into display text,
 * drawable ids and color resource ids. The computed values have no backing fields, so they hold
 * nothing of their own and are worked out again on each read. Missing data is shown as "-" with an
 * empty unit; the sentinel differs by field: Constants.TEMPERATURE_NOT_AVAILABLE for temperatures,
 * zero for pressure, UV and maximum wind, and negative values for radiation, humidity and
 * evapotranspiration. Unit suffixes come from the display* string extensions.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import android.content.Context
import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.R
import app.premium.WeatherIconMapper.weatherCodeIcon
import app.premium.WeatherIconMapper.windDirectionIcon
import fr.dravaza.meteoagricoleapp.util.enums.PrecipitationType.RAIN
import fr.dravaza.meteoagricoleapp.util.enums.PrecipitationType.SNOW
import fr.dravaza.meteoagricoleapp.util.Constants
import io.realm.RealmObject
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import fr.dravaza.meteoagricoleapp.util.extension.displayQuantity
import fr.dravaza.meteoagricoleapp.util.extension.displaySpeed
import fr.dravaza.meteoagricoleapp.util.extension.displayTemperature

@Keep
open class DailyForecastData(): RealmObject() {

    var id: String = ""
    var date: Date = Date()
    var weatherDescription: String = ""
    var windDirection: String = ""
    var windSpeed: Int = 0
    var windSpeedMax: Int = 0
    var windLevel: Int = 0
    var temperatureMax: Int = 0
    var temperatureMin: Int = 0
    var temperatureDiff: Int = 0
    var weatherIcon: Int = 0
    var precipitationType: String = ""
    var precipitationQuantity: Double = 0.0
    var precipitationQuantityMax: Double = 0.0
    var precipitationLevel: Int = 0
    var precipitationProbability: Int = 0
    var sunshine: String = ""
    var humidityMin: Int = 0
    var humidityMax: Int = 0
    var dewPointMin: Int = 0
    var dewPointMax: Int = 0
    var uv: Int = 0
    var radiation: Int = 0
    var heatIndex: Double = 0.0
    var atmosphericPressure: Int = 0
    var humidity: Int = 0
    var dewPoint: Int = 0
    var cloudiness: Int = 0
    var precipitationMaxQuantity: Double = 0.0
    var degreeDayOfGrowthA: Double = 0.0
    var degreeDayOfGrowthB: Double = 0.0
    var degreeDayOfGrowthC: Double = 0.0
    var sprayAdvise: String = ""
        get() {
            val advise = field
            return advise.capitalize(Locale.getDefault())
        }
    var sprayColor: String = ""
    var sprayRisk: String = ""
        get() {
            if (field.isEmpty()) {
                return "-"
            }
            return field.capitalize(Locale.getDefault())
        }
    var potentialEvoTranspiration: Double = 0.0

    constructor(id: String): this() {
        this.id = id
    }

    // Temperature
    val tempMax: String
        get() {
            if (temperatureMax == Constants.TEMPERATURE_NOT_AVAILABLE) return "-"

            return "${temperatureMax}°"
        }
    /**
     * When isWidget is true and a context is given, the value is passed through the common_min
     * string as a format argument; otherwise it is plain text, so 7 gives "7°". Unlike tempMax,
     * the sentinel also gets the degree sign here and gives "-°".
     */
    fun getTempMin(isWidget: Boolean = false, context: Context? = null): String {
        val v = if (temperatureMin == Constants.TEMPERATURE_NOT_AVAILABLE) {
            "-"
        } else {
            temperatureMin.toString()
        }
        return if (isWidget && context != null) {
            context.getString(R.string.common_min).format("$v°")
        } else {
            "$v°"
        }
    }
    val temperatureDiffText: String
        get() {
            if (temperatureDiff == Constants.TEMPERATURE_NOT_AVAILABLE) return "-"
            // A positive difference gets an explicit sign, so 3 gives "+3", 0 gives "=", and -2
            // keeps its own minus sign.
            if (temperatureDiff > 0) return "+${temperatureDiff}"
            if (temperatureDiff == 0) return "="
            return "${temperatureDiff}"
        }
    val temperatureDiffUnit: String
        get() {
            // The unit is left out both for the sentinel and for zero, so "-" and "=" appear with
            // no unit after them.
            if (temperatureDiff == Constants.TEMPERATURE_NOT_AVAILABLE || temperatureDiff == 0) return ""
            return "".displayTemperature()
        }

    // Pluviometry
    val precipitation: String
        get() {
            // snow when the type names it, rain otherwise
            val isSnow =
                    precipitationType.contains("snow", true) || precipitationType.contains("neige", true)
            val kind = when (isSnow) {
                true -> SNOW
                else -> RAIN
            }
            // floor cuts off the fraction, so a range of 2.7 to 4.2 shows as "2-4" and 3.1 to 3.9
            // collapses to a single "3", each followed by the unit of the chosen kind.
            val min = floor(precipitationQuantity).toInt()
            val max = floor(precipitationQuantityMax).toInt()
            return when(min == max) {
                true -> "$min${kind.quantity}"
                else -> "$min-$max${kind.quantity}"
            }
        }
    val precipitationIcon: Int
        get() {
            val isSnow =
                precipitationType.contains("snow", true) || precipitationType.contains("neige", true)
            // Only a maximum of exactly 0.0 selects the no-precipitation drawable; any positive
            // maximum, however small, selects the normal one.
            return when (precipitationQuantityMax == 0.0) {
                true -> (if (isSnow) SNOW else RAIN).drawableWhenNoPrecipitation
                else -> (if (isSnow) SNOW else RAIN).drawable
            }
        }
    val precipitationLevelColor: Int?
        get() {
            return if (precipitationType.contains("snow", true) || precipitationType.contains("neige", true)) {
                // There is no level of precipitations for snow
                null
            } else {
                // Only rain levels 1 to 4 have a color; 0 and any other value give null.
                when (precipitationLevel) {
                    1 -> R.color.rain_level_1
                    2 -> R.color.rain_level_2
                    3 -> R.color.rain_level_3
                    4 -> R.color.rain_level_4
                    else -> null
                }
            }
        }
    val precipitationProbabilityText: String
        get() = "${precipitationProbability}".displayPercent()

    // Other metrics
    val cloudinessText: String
        get() = "${cloudiness}"
    val heatIndexText: String
        get() {
            // A heat index of exactly 0.0 is treated as missing.
            if (heatIndex == 0.0) return "-"
            return "${heatIndex}"
        }
    val radiationText: String
        get() {
            // Only negative radiation counts as missing, so 0 is shown as "0j/cm²/jour".
            if (radiation < 0) return "-"
            return "${radiation}j/cm²/jour"
        }
    val humidityText: String
        get() = "${humidity}"
    val pressure: String
        get() {
            if (atmosphericPressure == 0) {
                return "-"
            }
            return "${atmosphericPressure}"
        }
    val pressureUnit: String
        get() {
            if (atmosphericPressure == 0) {
                return ""
            }
            return "hPa"
        }
    val uvText: String
        get() {
            if (uv == 0) return "-"

            return "${uv}"
        }

    /**
     * Formats the temperature passed in rather than the stored dewPoint fields, so the caller
     * chooses which value to show.
     */
    fun getDewPointValue(userTemperature: Int): String {
        if (userTemperature == Constants.TEMPERATURE_NOT_AVAILABLE) return "-"

        return "${userTemperature}"
    }
    fun getDewPointUnit(userTemperature: Int): String {
        if (userTemperature == Constants.TEMPERATURE_NOT_AVAILABLE) return ""

        return "".displayTemperature()
    }
    fun getHumidityValue(userHumidity: Int): String {
        // Only negative humidity counts as missing; 0 is shown as "0".
        if (userHumidity < 0) return "-"

        return "${userHumidity}"
    }
    fun getHumidityUnit(userHumidity: Int): String {
        if (userHumidity < 0) return ""

        return "".displayPercent()
    }

    // Wind
    val windDirectionImage: Int
        get() = windDirectionIcon(windDirection)
    val windSpeedText: String
        get() = "${windSpeed}".displaySpeed()
    val windSpeedMaxText: String
        get() {
            // Zero means missing for the maximum speed only, while windSpeedText still shows a
            // speed of 0.
            if (windSpeedMax == 0) {
                return "-"
            }
            return "${windSpeedMax}".displaySpeed()
        }
    val windLevelColor: Int?
        get() = when (windLevel) {
            1 -> R.color.statusWind1
            2 -> R.color.statusWind2
            3 -> R.color.statusWind3
            else -> null
        }

    // Weather
    val weatherImage: Int
        get() = weatherCodeIcon(weatherIcon)

    // Spray
    val sunshineDuration: String
        get() {
            if (sunshine.isEmpty()) return "-"
            return sunshine
        }

    val sprayImageColor: Int
        get() {
            // Matching ignores case; any color other than "orange" or "rouge", including an empty
            // one, gets the same valid color as "vert".
            return when (sprayColor.lowercase(Locale.getDefault())) {
                "orange" -> R.color.typographyWarning
                "rouge" -> R.color.typographyInvalid
                "vert" -> R.color.typographyValid
                else -> R.color.typographyValid
            }
        }

    val ETP: String
        get() {
            // Only a negative value counts as missing; 0.0 is shown with its quantity unit.
            if (potentialEvoTranspiration < 0) return "-"

            return potentialEvoTranspiration.toString().displayQuantity()
        }

    /**
     * base10, base6 and base0 show the A, B and C degree-day totals; an exact 0.0 is shown as "-",
     * and other values are shown as Double.toString prints them, so 12.0 gives "12.0".
     */
    val base10: String
        get() {
            return if (degreeDayOfGrowthA == 0.0) "-" else degreeDayOfGrowthA.toString()
        }
    val base6: String
        get() {
            return if (degreeDayOfGrowthB == 0.0) "-" else degreeDayOfGrowthB.toString()
        }
    val base0: String
        get() {
            return if (degreeDayOfGrowthC == 0.0) "-" else degreeDayOfGrowthC.toString()
        }
}
