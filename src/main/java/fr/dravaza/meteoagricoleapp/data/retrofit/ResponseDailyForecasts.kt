/*
 * Holds one parsed daily-forecast response and turns it into a DailyForecast with one
 * DailyForecastData per day. Each per-day metric arrives as its own list, and the lists are read
 * in parallel by day index. toDailyForecast fills the header object first. It then walks dateJour
 * with a Calendar that starts at the parsed today date and moves forward one day per index,
 * reading every metric list at that same index. A missing or short metric list gives a default
 * value instead of an error.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.util.extension.parseDate
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.util.Constants
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class ResponseDailyForecasts {

    var maj: String? = ""
    var success: Boolean? = false
    var message: String? = ""
    var timezone: Int? = 0
    /**
     * Parsed into the start date of the day sequence and also used as the second half of the
     * header id.
     */
    var today: String? = ""
    /**
     * Prefix of every id built below, for the header as well as for each day.
     */
    var commune: String? = ""
    var tenDaysAff: Int? = 0
    var dayFour: Int? = 0
    var pluieHeure: Int? = 0
    var jourJ: String? = ""
    var jourJAffiche: String? = ""

    //region core data

    var dateJour: ArrayList<String>? = ArrayList()
    var icon: ArrayList<Int>? = ArrayList() // code des icones
    var iconAlt: ArrayList<String>? = ArrayList()
    var tmin: ArrayList<Int>? = ArrayList() // temperature minimale
    var tmax: ArrayList<Int>? = ArrayList() // temperature maximale
    var moy: ArrayList<Int>? = ArrayList() // temperature differentielle
    var stn: String? = ""
    var press: ArrayList<Int>? = ArrayList() // pression atmospherique
    var hum: ArrayList<Int>? = ArrayList() // humidite moyenne du jour
    var humMin: ArrayList<Int>? = ArrayList() // humidite minimum au cours de la journee
    var humMax: ArrayList<Int>? = ArrayList() // humidite maximum au cours de la journee
    var uv: ArrayList<Int>? = ArrayList() // indexes uv
    var vit: ArrayList<Int>? = ArrayList() // vitesse moyenne du vent
    var vitMax: ArrayList<Int>? = ArrayList() // vitesse maximum du vent
    var dir: ArrayList<String>? = ArrayList() // direction du vent
    var vitMaxNiveau: ArrayList<Int>? = ArrayList() // niveaux maximum du vent
    var quan: ArrayList<Double>? = ArrayList() // quantite de precipitations
    var quanMax: ArrayList<Double>? = ArrayList()
    var typeQuan: ArrayList<String>? = ArrayList()
    var prob: ArrayList<Int>? = ArrayList()
    var pmaxQuant: ArrayList<Double>? = ArrayList()
    var quantNiveau: ArrayList<Int>? = ArrayList()
    var neb: ArrayList<Int>? = ArrayList()
    var ensol: ArrayList<String>? = ArrayList()
    var rose: ArrayList<Int>? = ArrayList()
    var roseMin: ArrayList<Int>? = ArrayList()
    var roseMax: ArrayList<Int>? = ArrayList()
    var djca: ArrayList<Double>? = ArrayList()
    var djcb: ArrayList<Double>? = ArrayList()
    var djcc: ArrayList<Double>? = ArrayList()
    var chal: ArrayList<Double>? = ArrayList()
    var rayonn: ArrayList<Int>? = ArrayList()
    var etp: ArrayList<Double>? = ArrayList()
    var pulveTxt: ArrayList<String>? = ArrayList()
    var pulveColor: ArrayList<String>? = ArrayList()
    var pulveRisque: ArrayList<String>? = ArrayList()

    /**
     * The deficit fields are single values copied onto the header only, not per day. Note that
     * txtDeficit (a String) maps to deficitValue, while txtdeficit1 and txtdeficit2 (Ints) map to
     * deficit1Value and deficit2Value.
     */
    var txtDeficit: String? = ""
    var totDeficit1: String? = ""
    var pourcDeficit1: Int? = 0
    var txtdeficit1: Int? = 0
    var totDeficit2: String? = ""
    var pourcDeficit2: Int? = 0
    var txtdeficit2: Int? = 0

    //endregion

    fun toDailyForecast() = Calendar.getInstance().run {

        // String concatenation on a nullable value writes "null", so a missing commune or today
        // still yields an id such as "null_…".
        val realmDailyForecast = DailyForecast().apply {
            id = commune + "_" + today
            latestUpdate = maj ?: ""
            station = stn ?: ""
            // When today is null, or parseDate gives null, the current time is used as the start
            // day.
            date = today?.parseDate() ?: Date()
            deficitValue = txtDeficit ?: ""
            deficit1Percent = pourcDeficit1 ?: 0
            deficit1Type = totDeficit1 ?: ""
            deficit1Value = txtdeficit1 ?: 0
            deficit2Percent = pourcDeficit2 ?: 0
            deficit2Type = totDeficit2 ?: ""
            deficit2Value = txtdeficit2 ?: 0
        }

        // Sets the Calendar receiver of run, so the loop below counts days from the header date.
        time = realmDailyForecast.date

        // Daily Forecast Data
        val forecastDataList = mutableListOf<DailyForecastData>()

        // The number of entries comes only from dateJour. When it is null or empty, the header
        // ends up with an empty list, and extra items in any other list are ignored.
        dateJour?.forEachIndexed { index, date ->

            if (index > 0) add(Calendar.DATE, 1)

            forecastDataList.add(DailyForecastData().apply {
                // a date that cannot be formatted ends up as "null" in the id
                val formattedDate = try {
                    // The id key holds the day only, so two entries share an id only when they
                    // fall on the same calendar day.
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(time)
                } catch (e: Exception) {
                    null
                }
                id = "$commune${'_'}$formattedDate"
                // Calendar.time returns a new Date on each read, so every entry keeps its own day
                // even though the Calendar keeps moving.
                this.date = time
                weatherIcon = icon?.getOrNull(index) ?: 0
                weatherDescription = iconAlt?.getOrNull(index) ?: ""
                // Missing temperatures and dew points take Constants.TEMPERATURE_NOT_AVAILABLE
                // rather than 0.
                temperatureMin = tmin?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                temperatureMax = tmax?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                temperatureDiff = moy?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                atmosphericPressure = press?.getOrNull(index) ?: 0
                humidity = hum?.getOrNull(index) ?: 0
                // Humidity min and max default to -1, as do radiation and evapotranspiration
                // below, while average humidity defaults to 0.
                humidityMin = humMin?.getOrNull(index) ?: -1
                humidityMax = humMax?.getOrNull(index) ?: -1
                // The qualifier is needed because DailyForecastData has its own uv, which a bare
                // uv would refer to inside apply.
                uv = this@ResponseDailyForecasts.uv?.getOrNull(index) ?: 0
                windSpeed = vit?.getOrNull(index) ?: 0
                windSpeedMax = vitMax?.getOrNull(index) ?: 0
                windDirection = dir?.getOrNull(index) ?: ""
                windLevel = vitMaxNiveau?.getOrNull(index) ?: 0
                precipitationQuantity = quan?.getOrNull(index) ?: 0.0
                precipitationQuantityMax = quanMax?.getOrNull(index) ?: 0.0
                precipitationType = typeQuan?.getOrNull(index) ?: ""
                precipitationProbability = prob?.getOrNull(index) ?: 0
                precipitationLevel = quantNiveau?.getOrNull(index) ?: 0
                cloudiness = neb?.getOrNull(index) ?: 0
                sunshine = ensol?.getOrNull(index) ?: ""
                dewPoint = rose?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                dewPointMin = roseMin?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                dewPointMax = roseMax?.getOrNull(index) ?: Constants.TEMPERATURE_NOT_AVAILABLE
                degreeDayOfGrowthA = djca?.getOrNull(index) ?: 0.0
                degreeDayOfGrowthB = djcb?.getOrNull(index) ?: 0.0
                degreeDayOfGrowthC = djcc?.getOrNull(index) ?: 0.0
                radiation = rayonn?.getOrNull(index) ?: -1
                potentialEvoTranspiration = etp?.getOrNull(index) ?: -1.0
                sprayAdvise = pulveTxt?.getOrNull(index) ?: ""
                sprayColor = pulveColor?.getOrNull(index) ?: ""
                sprayRisk = pulveRisque?.getOrNull(index) ?: ""
                // pmaxQuant maps to precipitationMaxQuantity, which is a separate field from
                // precipitationQuantityMax filled from quanMax.
                precipitationMaxQuantity = pmaxQuant?.getOrNull(index) ?: 0.0
                heatIndex = chal?.getOrNull(index) ?: 0.0
            })
        }

        with(realmDailyForecast) {
            // Clearing first makes the new days replace any existing children instead of being
            // appended to them.
            dailyForecastData.clear()
            dailyForecastData.addAll(forecastDataList)
        }

        // Last expression of run, so it is the value returned by toDailyForecast.
        realmDailyForecast

    }
}
