/*
 * Holds one hourly weather observation for a station as a Realm record and turns its raw integer
 * readings into display strings and icons. The *Text() functions give the number, or "-" when the
 * reading counts as absent. The *Unit properties give the unit suffix, or an empty string in the
 * same case, so a view can put the two side by side. Most fields count as absent at zero, but the
 * two temperatures use Constants.TEMPERATURE_NOT_AVAILABLE. Icons come from WeatherIconMapper,
 * using the stored weather code and wind direction.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import app.premium.WeatherIconMapper.weatherCodeIcon
import app.premium.WeatherIconMapper.windDirectionIcon
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import fr.dravaza.meteoagricoleapp.util.extension.displaySpeed
import fr.dravaza.meteoagricoleapp.util.extension.displayTemperature
import fr.dravaza.meteoagricoleapp.util.Constants
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.Locale

@Keep
open class ObservedWeather () : RealmObject() {

    /**
     * Sets the primary key directly, for example to look up or replace a record whose key is
     * already known.
     */
    constructor(id: String) : this() {
        this.id = id
    }

    /**
     * Builds the key as station_date_hour, with a null part left empty. For example, ("S1", null,
     * "14") gives "S1__14", so inputs that differ only in which part is null can produce the same
     * key.
     */
    constructor(stationId: String?, shortDate: String?, hour: String?) : this() {
        id = "${stationId ?: ""}_${shortDate ?: ""}_${hour ?: ""}"
    }

    /**
     * Cloudiness
     */
    var cloudiness: Int = 0

    /**
     * Date
     */
    var date: Date = Date()

    /**
     * Dew point
     */
    var dewPoint: Int = 0

    /**
     * A dew point of exactly 0 is treated as missing here and in dewPointText, so no unit is shown
     * for it.
     */
    val dewPointUnit: String get() = when {
        // Calling displayTemperature on an empty string returns only what that extension adds,
        // without a number.
        dewPoint == 0 -> ""
        else -> "".displayTemperature()
    }

    /**
     * Humidity
     */
    var humidity: Int = 0

    val humidityUnit: String get() = when {
        humidity == 0 -> ""
        else -> "".displayPercent()
    }

    /**
     * Unique identifier
     */
    @PrimaryKey var id: String = ""

    /**
     * Latest update date
     */
    var latestUpdate: String = ""

    /**
     * Pressure
     */
    var pressure: Int = 0

    val pressureUnit: String get() = when {
        pressure == 0 -> ""
        else -> "hPa"
    }

    /**
     * Temperature
     */
    var temperature: Int = 0

    /**
     * Temperature feels like
     */
    var temperatureFeelsLike: Int = 0

    /**
     * Unlike the other unit getters, this one checks the not-available constant instead of zero,
     * matching temperatureFeelsLikeText.
     */
    val temperatureFeelsLikeUnit: String? get() = when {
        temperatureFeelsLike == Constants.TEMPERATURE_NOT_AVAILABLE -> ""
        else -> "".displayTemperature()
    }

    /**
     * Visibility
     */
    var visibility: Double = 0.0

    /**
     * Weather description
     */
    var weatherDescription: String = ""
        get() = field
            .lowercase(Locale.getDefault())
            .capitalize(Locale.getDefault())

    /**
     * Weather icon
     */
    var weatherIcon: Int = 0

    val weatherImage: Int get() = weatherCodeIcon(weatherIcon)

    /**
     * Wind direction
     */
    var windDirection: String = ""

    /**
     * Shows "-" when no direction is stored; windOrientationImage still passes the empty string to
     * the mapper.
     */
    val windOrientation: String get() = when {
        windDirection.isEmpty() -> "-"
        else -> windDirection
    }

    val windOrientationImage: Int get() = windDirectionIcon(windDirection)

    /**
     * Wind speed
     */
    var windSpeed: Int = 0

    val windSpeedUnit: String? get() = when {
        windSpeed == 0 -> ""
        else -> "".displaySpeed()
    }

    /**
     * Has no absence check, so a cloudiness of 0 is shown as "0".
     */
    fun cloudinessText(): String = "${cloudiness}"

    fun dewPointText(): String = when {
        dewPoint == 0 -> "-"
        else -> "${dewPoint}"
    }

    fun humidityText(): String = when {
        humidity == 0 -> "-"
        else -> "${humidity}"
    }

    fun pressureText(): String = when {
        pressure == 0 -> "-"
        else -> "${pressure}"
    }

    /**
     * Already adds the temperature formatting to the number, unlike temperatureFeelsLikeText,
     * which returns the bare value for use with its unit getter.
     */
    fun temperatureText(): String = when {
        temperature == Constants.TEMPERATURE_NOT_AVAILABLE  -> "-"
        else -> "${temperature}".displayTemperature()
    }

    fun temperatureFeelsLikeText(): String = when {
        temperatureFeelsLike == Constants.TEMPERATURE_NOT_AVAILABLE  -> "-"
        else -> "${temperatureFeelsLike}"
    }

    fun windSpeedText(): String? = when {
        windSpeed == 0 -> "-"
        else -> "${windSpeed}"
    }

}
