/*
 * Holds one observed weather response and maps it to an ObservedWeather. toObservedWeather builds
 * a timestamp from the day in today and the time in dateObserve. It then copies each measurement,
 * using defaults for null fields.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.util.Constants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
class ResponseObservedWeather {
    var maj  : String? = ""
    var success  : Boolean? = false
    var message  : String? = ""
    var latLongOk : Int? = 0
    var timezone : Int? = 0
    var today   : String? = ""
    var commune  : String? = ""
    var tenDaysAff  : Int? = 0
    var jourJ : String? = ""
    var jourJAffiche : String? = ""
    var dayFour : Int? = 0

    var dateObserve : String? = ""
    var resume  : String? = ""
    var temperature : Int? = 0
    var ress  : Int? = 0
    var icon : Int? = 0
    var rose : Int? = 0
    var vit : Int? = 0
    var dir : String? = ""
    var neb : Int? = 0
    var humid : Int? = 0
    var press : Int? = 0
    var visi : Double? = 0.0

    fun toObservedWeather() : ObservedWeather {
        // Expects today as dd/MM/yyyy and dateObserve as HH:mm, so "…/… 14:05" parses to 14:05. A
        // null part is rendered as "null", which makes parsing fail.
        val date = "$today $dateObserve"
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val d = try {
            sdf.parse(date)
        } catch (e : Exception) {
            e.printStackTrace()
            Date()
        } ?: Date()
        // The key parts are passed exactly as received, nulls included.
        val observedWeather = ObservedWeather(commune, today, dateObserve)
        observedWeather.date = d
        observedWeather.latestUpdate = maj ?: ""
        observedWeather.weatherDescription = resume ?: ""
        // A missing temperature or feels-like value maps to TEMPERATURE_NOT_AVAILABLE instead of
        // 0.
        observedWeather.temperature = temperature ?: Constants.TEMPERATURE_NOT_AVAILABLE
        observedWeather.temperatureFeelsLike = ress ?: Constants.TEMPERATURE_NOT_AVAILABLE
        observedWeather.weatherIcon = icon ?: 0
        observedWeather.dewPoint = rose ?: 0
        observedWeather.windSpeed = vit ?: 0
        observedWeather.windDirection = dir ?: ""
        observedWeather.cloudiness = neb ?: 0
        observedWeather.humidity = humid ?: 0
        observedWeather.pressure = press ?: 0
        observedWeather.visibility = visi ?: 0.0
        return observedWeather
    }
}
