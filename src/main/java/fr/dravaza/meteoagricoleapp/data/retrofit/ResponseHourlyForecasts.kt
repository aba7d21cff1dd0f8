/*
 * Holds one hourly forecast response and turns it into a HourlyForecast with one
 * HourlyForecastData per future hour. toHourlyForecast walks jourEtHeure and parses each entry
 * into a date. It drops every hour that is not after the moment the conversion started. For each
 * kept index it reads the same position from every parallel list, and substitutes a default where
 * a list is null or too short.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.util.extension.parseDate
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.util.Constants
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class ResponseHourlyForecasts {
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
    /**
     * Drives the conversion loop: every other per-hour list is read at the same index as this one,
     * so a shorter list yields defaults for the trailing hours.
     */
    var jourEtHeure : ArrayList<String?>? = arrayListOf()
    var icon  : ArrayList<Int>? = arrayListOf()
    var iconAlt : ArrayList<String>? = arrayListOf()
    var iconUv : ArrayList<String>? = arrayListOf()
    var temp : ArrayList<Int>? = arrayListOf()
    var tempRess : ArrayList<Int>? = arrayListOf()
    var neb : ArrayList<Int>? = arrayListOf()
    var quantNiveau : ArrayList<Int>? = arrayListOf()
    var prob : ArrayList<Int>? = arrayListOf()
    var quant : ArrayList<Double>? = arrayListOf()
    var quantType : ArrayList<String>? = arrayListOf()
    var dirvent : ArrayList<String>? = arrayListOf()
    var speed : ArrayList<Int>? = arrayListOf()
    var speedRaf : ArrayList<Int>? = arrayListOf()
    var vitMaxNiveau : ArrayList<Int>? = arrayListOf()
    var humid : ArrayList<Int>? = arrayListOf()
    var pulveTxt : ArrayList<String>? = arrayListOf()
    var pulveColor : ArrayList<String>? = arrayListOf()
    var pulveRisque : ArrayList<String>? = arrayListOf()

    fun toHourlyForecast() : HourlyForecast {
        // The key joins commune and today with an underscore; a null commune or today appears as
        // the text "null" in the key.
        val forecast = HourlyForecast(commune + "_" + today)
        forecast.latestUpdate = maj ?: ""
        // Falls back to the current date when today is null or parseDate yields null.
        val date = today?.parseDate() ?: Date()
        forecast.date = date

        val forecastDataList = ArrayList<HourlyForecastData>()

        // nowCal is read once, so every entry is compared with the same instant; fcCal is reused
        // and reset for each entry.
        val nowCal : Calendar = Calendar.getInstance()
        val fcCal : Calendar = Calendar.getInstance()

        jourEtHeure?.forEachIndexed { index, s ->
            val forecastDate = s?.let {
                // An entry with hour 14 parses to 14:00:00 in the default time zone. A null entry
                // or a parse failure becomes the current time instead.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())
                try {
                    sdf.parse(it)
                } catch (e : Exception) {
                    e.printStackTrace()
                    Date()
                }
            } ?: Date()
            fcCal.time = forecastDate
            // Only hours later than now are kept
            if (fcCal.after(nowCal)) {
                // With now at 14:30, the entry for hour 14 (14:00) fails the after test and is
                // skipped, while hour 15 is kept. The id joins commune with the Date's default
                // text form.
                val hourlyForecastData = HourlyForecastData(commune + "_" + forecastDate)
                hourlyForecastData.date = forecastDate
                icon?.getOrNull(index)
                hourlyForecastData.weatherIcon = icon?.getOrNull(index) ?: 0
                hourlyForecastData.weatherDescription = iconAlt?.getOrNull(index) ?: ""
                hourlyForecastData.iconUV = iconUv?.getOrNull(index) ?: ""
                // A missing temperature maps to TEMPERATURE_NOT_AVAILABLE rather than 0, as does
                // the feels-like value on the next line.
                hourlyForecastData.temperature = temp?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                hourlyForecastData.temperatureFeelsLike = tempRess?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                hourlyForecastData.cloudiness = neb?.getOrNull(index) ?: 0
                hourlyForecastData.precipitationProbability = prob?.getOrNull(index) ?: 0
                hourlyForecastData.precipitationQuantity = quant?.getOrNull(index) ?: 0.0
                hourlyForecastData.precipitationType = quantType?.getOrNull(index) ?: ""
                hourlyForecastData.precipitationLevel = quantNiveau?.getOrNull(index) ?: 0
                hourlyForecastData.windSpeed = speed?.getOrNull(index) ?: 0
                hourlyForecastData.windSpeedMax = speedRaf?.getOrNull(index) ?: 0
                hourlyForecastData.windDirection = dirvent?.getOrNull(index) ?: ""
                hourlyForecastData.windLevel = vitMaxNiveau?.getOrNull(index) ?: 0
                hourlyForecastData.humidity = humid?.getOrNull(index) ?: 0
                hourlyForecastData.sprayAdvise = pulveTxt?.getOrNull(index) ?: ""
                hourlyForecastData.sprayColor = pulveColor?.getOrNull(index) ?: ""
                hourlyForecastData.sprayRisk = pulveRisque?.getOrNull(index) ?: ""
                forecastDataList.add(hourlyForecastData)
            }
        }

        // Clearing first guarantees the stored list holds exactly the entries built above.
        forecast.hourlyForecastData.clear()
        forecast.hourlyForecastData.addAll(forecastDataList)
        return forecast
    }
}
