/*
 * Holds one hour of forecast as a Realm object and turns its raw numbers and strings into display
 * text, colour resources and drawables for the view layer. The stored fields are plain mutable
 * values. Every derived property reads them on each access and keeps no cache. Rain and snow are
 * told apart by looking for "snow" or "neige" in precipitationType, ignoring case. Those branches
 * feed the quantity text, the level colour and the icon, so the test must match in all of them.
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
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import fr.dravaza.meteoagricoleapp.util.extension.displaySpeed

import io.realm.RealmObject

import java.util.Date
import java.util.Locale

@Keep
open class HourlyForecastData() : RealmObject() {

    var id: String = ""
    var date: Date = Date()
    var temperature: Int = 0
    var temperatureFeelsLike: Int = 0
    var humidity: Int = 0
    var precipitationType: String = ""
    var precipitationLevel: Int = 0
    var precipitationQuantity: Double = 0.0
    var precipitationProbability: Int = 0
    var cloudiness: Int = 0
    var weatherIcon: Int = 0
    /**
     * The getter capitalizes only on read; the stored value stays as set.
     */
    var weatherDescription: String = ""
        get() = field.capitalize(Locale.getDefault())
    var windLevel: Int = 0
    var windSpeed: Int = 0
    var windSpeedMax: Int = 0
    var windDirection: String = ""
    var iconUV: String = ""
    /**
     * An empty risk reads as "-". Otherwise the first letter is capitalized on read.
     */
    var sprayRisk: String = ""
        get() = if (field.isEmpty()) "-" else field.capitalize(Locale.getDefault())
    var sprayColor: String = ""
    var sprayAdvise: String = ""

    constructor(id: String) : this() {
        this.id = id
    }

    // -273 marks a missing temperature
    val temperatureText: String get() = if (temperature == Constants.TEMPERATURE_NOT_AVAILABLE) "-" else "$temperature\u00b0"
    val temperatureFeelsLikeText: String get() = if (temperatureFeelsLike == Constants.TEMPERATURE_NOT_AVAILABLE) "-" else "$temperatureFeelsLike\u00b0"
    val humidityText: String get() = humidity.toString().displayPercent()

    // precipitation kind: snow when the type names it, rain otherwise
    val precipitation: String
        get() {
            val kind = if (!precipitationType.contains("snow", true) && !precipitationType.contains("neige", true)) RAIN else SNOW
            // A zero quantity prints as "0", while any other value keeps one decimal, e.g. 0.42
            // gives "0.4". String.format uses the default locale, so the decimal mark can be a
            // comma. The unit suffix comes from the chosen kind.
            return "${if (precipitationQuantity == 0.0) "0" else String.format("%.1f", precipitationQuantity)}${kind.quantity}"
        }
    val cloudinessText: String get() = cloudiness.toString().displayPercent()
    val precipitationProbabilityText: String get() = precipitationProbability.toString().displayPercent()
    /**
     * Only levels 1 to 3 have a colour. Any other level returns null.
     */
    val windLevelColor: Int? get() = when (windLevel) {
        1 -> R.color.statusWind1
        2 -> R.color.statusWind2
        3 -> R.color.statusWind3
        else -> null
    }
    val windSpeedText: String get() = windSpeed.toString().displaySpeed()
    /**
     * A zero gust shows as "-", while a zero windSpeed still goes through displaySpeed.
     */
    val windSpeedMaxText: String get() = if (windSpeedMax == 0) "-" else windSpeedMax.toString().displaySpeed()
    val weatherImage: Int get() = weatherCodeIcon(weatherIcon)
    val windDirectionImage: Int get() = windDirectionIcon(windDirection)

    fun getSprayAdvise(context: Context): String =
        if (sprayAdvise.isEmpty()) "" else "${context.getString(R.string.common_spray)} $sprayAdvise : "

    val sprayImageColor: Int
        get() = when (sprayColor.lowercase(Locale.getDefault())) {
            "vert" -> R.color.typographyValid
            "rouge" -> R.color.typographyInvalid
            "orange" -> R.color.typographyWarning
            else -> R.color.typographyValid
        }

    val precipitationLevelColor: Int?
        get() = if (precipitationType.contains("snow", true) || precipitationType.contains("neige", true)) {
            null
        } else when (precipitationLevel) {
            1 -> R.color.rain_level_1
            2 -> R.color.rain_level_2
            3 -> R.color.rain_level_3
            4 -> R.color.rain_level_4
            else -> null
        }

    val precipitationIcon: Int
        get() = if (precipitationQuantity == 0.0) {
            if (precipitationType.contains("snow", true) || precipitationType.contains("neige", true)) {
                SNOW.drawableWhenNoPrecipitation
            } else {
                RAIN.drawableWhenNoPrecipitation
            }
        } else {
            if (precipitationType.contains("snow", true) || precipitationType.contains("neige", true)) {
                SNOW.drawable
            } else {
                RAIN.drawable
            }
        }
}
