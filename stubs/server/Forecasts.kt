/*
 * Stand-in for the main weather server's meteo-json-appliv31.php (see WeatherServer.kt): the
 * observed weather, hourly, daily, next-hour rain and alerts of a city, computed from its climate
 * in cities.json, the season, the date and the hour; the same city, day and hour always give
 * the same values.
 */
package server

import okhttp3.HttpUrl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

internal fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.FRANCE).format(date)

class Forecasts(private val city: City, private val url: HttpUrl) {

    private val now = Calendar.getInstance()

    /** The answer to one type of the script; an unknown type gets an error message. */
    fun answer(type: String?): Map<String, Any> = when (type) {
        "conditions" -> header() + observed()
        "heure" -> header() + hourly()
        "jours" -> header() + daily()
        "minutes" -> header() + rain()
        "alertes" -> header() + mapOf("alerteCoul" to city.alerts.map { it[0] },
            "alerteCP" to city.alerts.map { it[1] }, "alerteTxt" to city.alerts.map { it[2] })
        else -> mapOf("success" to false, "message" to "Type inconnu : $type")
    }

    private fun header() = mapOf("maj" to "Mise à jour ${format("dd/MM/yyyy HH'h'mm", now.time)}",
        "success" to true, "message" to "", "latLongOk" to if (url.queryParameter("latitude") != null) 1 else 0,
        "today" to format("dd/MM/yyyy", now.time), "commune" to city.commune)

    /** One day of the city's weather, [index] days from today. */
    private inner class Day(index: Int) {
        val date: Date = (now.clone() as Calendar).apply { add(Calendar.DATE, index) }.time
        private val random = Random("${city.commune}${format("yyyyMMdd", date)}".hashCode().toLong())
        private val wave = (3 * sin(index * 0.9)).roundToInt()
        /** -1 in late January, 1 in late July: the cities' temperatures are yearly means. */
        private val season =
            -cos(2 * PI * (Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_YEAR) - 20) / 365.0)
        val tmax = city.tmax + (8 * season).roundToInt() + wave + random.nextInt(3) - 1
        val tmin = min(tmax - 4, city.tmin + (6 * season).roundToInt() + wave / 2 + random.nextInt(3) - 1)
        val rainy = random.nextDouble() < city.rain
        val quantity = if (rainy) round1(0.5 + random.nextDouble() * 11) else 0.0
        val cloudiness = if (rainy) 70 + random.nextInt(31) else 10 + random.nextInt(50)
        val wind = max(3, city.wind + random.nextInt(11) - 5)
        val gust = wind + 10 + random.nextInt(20)
        val humidity = min(97, city.hum + (if (rainy) 8 else -4) + random.nextInt(7) - 3)
        val direction = DIRECTIONS[(DIRECTIONS.indexOf(city.dir) + random.nextInt(3) + 15) % 16]
        val uv = if (rainy) 2 else 3 + random.nextInt(4)
        val dewPoint = tmin - 1 - random.nextInt(3)
    }

    /** One hour of the city's weather, taken from its day. */
    private inner class Hour(val time: Date) {
        private val hour = Calendar.getInstance().apply { this.time = time }.get(Calendar.HOUR_OF_DAY)
        private val random = Random("${city.commune}${format("yyyyMMddHH", time)}".hashCode().toLong())
        val day = Day(((midnight(time) - midnight(now.time)) / 86_400_000.0).roundToInt())
        val isDay = hour in 7..20
        val temperature = (day.tmin + (day.tmax - day.tmin) * (sin((hour - 9) * PI / 12) + 1) / 2).roundToInt()
        val quantity = if (day.rainy && random.nextDouble() < 0.45) {
            max(0.1, round1(day.quantity / 6 * (0.5 + random.nextDouble())))
        } else 0.0
        val probability = when {
            quantity > 0 -> 60 + random.nextInt(36)
            day.rainy -> 20 + random.nextInt(26)
            else -> random.nextInt(16)
        }
        val cloudiness = (day.cloudiness + random.nextInt(31) - 15).coerceIn(0, 100)
        val wind = max(2, day.wind + random.nextInt(9) - 4)
        val gust = wind + 8 + random.nextInt(13)
        val humidity = (day.humidity + (if (isDay) -5 else 8) + random.nextInt(5) - 2).coerceIn(20, 100)
        val icon = icon(quantity, cloudiness, isDay)
    }

    private fun observed(): Map<String, Any> = Hour(now.time).run {
        mapOf("dateObserve" to format("HH:00", time), "resume" to DESCRIPTIONS.getValue(icon),
            "temperature" to temperature, "ress" to temperature - wind / 10, "icon" to icon, "rose" to day.dewPoint,
            "vit" to wind, "dir" to day.direction, "neb" to cloudiness, "humid" to humidity,
            "press" to pressure(quantity > 0), "visi" to if (quantity > 0) 8.0 else 25.0)
    }

    private fun hourly(): Map<String, Any> {
        val start = (now.clone() as Calendar).apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val hours = (1..72).map { Hour(Date(start.timeInMillis + it * 3_600_000L)) }
        fun <T> column(value: (Hour) -> T) = hours.map(value)
        return mapOf("jourEtHeure" to column { format("yyyy-MM-dd HH", it.time) },
            "icon" to column { it.icon }, "iconAlt" to column { DESCRIPTIONS.getValue(it.icon) },
            "iconUv" to column { if (it.isDay) "${it.day.uv}" else "" }, "temp" to column { it.temperature },
            "tempRess" to column { it.temperature - it.wind / 10 }, "neb" to column { it.cloudiness },
            "quantNiveau" to column { level(it.quantity) }, "prob" to column { it.probability },
            "quant" to column { it.quantity }, "quantType" to column { kind(it.day.tmax) },
            "dirvent" to column { it.day.direction }, "speed" to column { it.wind }, "speedRaf" to column { it.gust },
            "vitMaxNiveau" to column { windLevel(it.gust) }, "humid" to column { it.humidity },
            "pulveTxt" to column { spray(it.quantity, it.gust, it.humidity)[0] },
            "pulveColor" to column { spray(it.quantity, it.gust, it.humidity)[1] },
            "pulveRisque" to column { spray(it.quantity, it.gust, it.humidity)[2] })
    }

    private fun daily(): Map<String, Any> {
        val days = (0 until 14).map { Day(it) }
        fun <T> column(value: (Day) -> T) = days.map(value)
        val normal = (city.tmax + city.tmin) / 2
        fun growth(day: Day, base: Int) = max(0.0, (day.tmin + day.tmax) / 2.0 - base)
        val deficit = city.deficit.map { if (it is Double) it.toInt() else it }
        return mapOf("stn" to city.stn, "dateJour" to column { format("dd/MM/yyyy", it.date) },
            "icon" to column { icon(it.quantity, it.cloudiness, true) },
            "iconAlt" to column { DESCRIPTIONS.getValue(icon(it.quantity, it.cloudiness, true)) },
            "tmin" to column { it.tmin }, "tmax" to column { it.tmax },
            "moy" to column { (it.tmin + it.tmax) / 2 - normal },
            "press" to column { pressure(it.rainy) }, "hum" to column { it.humidity },
            "humMin" to column { it.humidity - 18 }, "humMax" to column { min(100, it.humidity + 9) },
            "uv" to column { it.uv }, "vit" to column { it.wind }, "vitMax" to column { it.gust },
            "dir" to column { it.direction }, "vitMaxNiveau" to column { windLevel(it.gust) },
            "quan" to column { it.quantity }, "quanMax" to column { round1(it.quantity * 1.4) },
            "typeQuan" to column { kind(it.tmax) },
            "prob" to column { if (it.rainy) min(95, 50 + (it.quantity * 4).roundToInt()) else it.cloudiness / 4 },
            "pmaxQuant" to column { round1(it.quantity * 1.4) }, "quantNiveau" to column { level(it.quantity) },
            "neb" to column { it.cloudiness }, "ensol" to column { sunshine(it.cloudiness) },
            "rose" to column { it.dewPoint }, "roseMin" to column { it.dewPoint - 2 },
            "roseMax" to column { it.dewPoint + 2 },
            "djca" to column { growth(it, 10) }, "djcb" to column { growth(it, 6) }, "djcc" to column { growth(it, 0) },
            "chal" to column { if (it.tmax >= 27) it.tmax + 1.5 else 0.0 },
            "rayonn" to column { 400 + (100 - it.cloudiness) * 20 },
            "etp" to column { round1(0.5 + (100 - it.cloudiness) / 25.0 + it.tmax / 20.0) },
            "pulveTxt" to column { spray(it.quantity, it.gust, it.humidity)[0] },
            "pulveColor" to column { spray(it.quantity, it.gust, it.humidity)[1] },
            "pulveRisque" to column { spray(it.quantity, it.gust, it.humidity)[2] },
            "txtDeficit" to deficit[0], "totDeficit1" to deficit[1], "pourcDeficit1" to deficit[2],
            "txtdeficit1" to deficit[3], "totDeficit2" to deficit[4], "pourcDeficit2" to deficit[5],
            "txtdeficit2" to deficit[6])
    }

    /** The next hour by quarters, each with the rain of its hour. */
    private fun rain(): Map<String, Any> {
        val start = (now.clone() as Calendar).apply { set(Calendar.MINUTE, get(Calendar.MINUTE) / 15 * 15) }
        val quarters = (0..4).map { Date(start.timeInMillis + it * 900_000L) }
        val hours = quarters.map { Hour(it) }
        return mapOf("minutesQuant" to hours.mapIndexed { i, it -> round1(it.quantity * (0.7 + 0.15 * i)) },
            "minutesProb" to hours.map { it.probability }, "legendeMinutes" to quarters.map { format("HH'h'mm", it) },
            "minutesType" to hours.map { kind(it.day.tmax) },
            "pluieHeure" to if (hours.any { it.quantity > 0 }) 1 else 0)
    }

    private fun midnight(date: Date) = Calendar.getInstance().apply {
        time = date
        listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
    }.timeInMillis
    private fun round1(value: Double) = (value * 10).roundToInt() / 10.0
    private fun pressure(rainy: Boolean) = if (rainy) 1006 + city.hum % 7 else 1017 + city.wind % 8
    private fun kind(tmax: Int) = if (tmax <= 1) "neige" else "pluie"
    private fun level(quantity: Double) = listOf(0.0, 1.0, 3.0, 6.0).count { quantity > it }
    private fun windLevel(gust: Int) = listOf(30, 45, 60).count { gust > it }
    private fun sunshine(cloudiness: Int) =
        (12 * 60 * (100 - cloudiness) / 100).let { "${it / 60}h${"%02d".format(it % 60)}" }

    private fun icon(quantity: Double, cloudiness: Int, isDay: Boolean) = when {
        quantity >= 6 -> 12
        quantity >= 2 -> 11
        quantity > 0 -> if (isDay) 9 else 45
        cloudiness >= 60 -> if (isDay) 28 else 27
        cloudiness >= 30 -> if (isDay) 30 else 29
        else -> if (isDay) 32 else 31
    }

    /** Spraying advice, its colour and its risk. */
    private fun spray(quantity: Double, gust: Int, humidity: Int) = when {
        quantity > 0 -> listOf("Déconseillé", "rouge", "Lessivage")
        gust > 40 -> listOf("Déconseillé", "rouge", "Dérive")
        gust > 28 || humidity > 90 -> listOf("Moyen", "orange", if (gust > 28) "Dérive" else "Humidité")
        else -> listOf("Favorable", "vert", "Faible")
    }

    private companion object {
        val DIRECTIONS = listOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSO", "SO", "OSO", "O", "ONO", "NO", "NNO")
        val DESCRIPTIONS = mapOf(12 to "Fortes pluies", 11 to "Pluie", 9 to "Averses faibles", 45 to "Averses",
            28 to "Très nuageux", 27 to "Très nuageux", 30 to "Éclaircies", 29 to "Éclaircies",
            32 to "Ensoleillé", 31 to "Nuit claire")
    }
}
