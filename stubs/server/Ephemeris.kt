/*
 * Stand-in for the main weather server's meteo-json-appliv3-ephemeride.php (see WeatherServer.kt):
 * the sun of the day at the city's coordinates, the moon's age, light and phases from the date
 * (mean synodic month) and the saint of the day (saints.json), in French local time.
 */
package server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin

class Ephemeris(private val city: City) {

    private val zone = TimeZone.getTimeZone("Europe/Paris")
    private val now = Calendar.getInstance(zone)

    fun answer(): Map<String, Any> {
        val (sunrise, sunset) = sun()
        val days = (now.timeInMillis - NEW_MOON) / DAY
        val age = (days % SYNODIC + SYNODIC) % SYNODIC
        val moonrise = (sunrise + (age * 48.76).roundToInt()) % 1440
        return mapOf("success" to true, "message" to "",
            "maj" to "Mise à jour ${format("dd/MM/yyyy HH'h'mm", now.time)}", "commune" to city.commune, "cp" to city.cp,
            "saint" to saints[now.get(Calendar.MONTH)][now.get(Calendar.DAY_OF_MONTH) - 1],
            "leverSoleil" to clock(sunrise), "coucherSoleil" to clock(sunset),
            "leverLune" to clock(moonrise), "coucherLune" to clock((moonrise + 745) % 1440),
            "ageLune" to "${age.roundToInt()} jours",
            "illuminationLune" to ((1 - cos(2 * PI * age / SYNODIC)) * 500).roundToInt() / 10.0,
            "etatLune" to if (age < SYNODIC / 2) "croissante" else "décroissante",
            "phaseLune" to PHASES[(age / SYNODIC * 8 + 0.5).toInt() % 8],
            "nouvelleLune" to next(days, 0.0), "premierQuartLune" to next(days, 0.25),
            "pleineLune" to next(days, 0.5), "dernierQuartLune" to next(days, 0.75))
    }

    /** Sunrise and sunset of today, in minutes after local midnight. */
    private fun sun(): Pair<Int, Int> {
        val n = now.get(Calendar.DAY_OF_YEAR)
        val declination = Math.toRadians(23.44) * sin(2 * PI * (284 + n) / 365.0)
        val latitude = Math.toRadians(city.lat)
        val hourAngle = Math.toDegrees(acos(((sin(Math.toRadians(-0.833)) - sin(latitude) * sin(declination)) /
                (cos(latitude) * cos(declination))).coerceIn(-1.0, 1.0)))
        val b = 2 * PI * (n - 81) / 364.0
        val equationOfTime = 9.87 * sin(2 * b) - 7.53 * cos(b) - 1.5 * sin(b)
        val noon = 720 - 4 * city.lon - equationOfTime + zone.getOffset(now.timeInMillis) / 60_000
        return (noon - 4 * hourAngle).roundToInt() to (noon + 4 * hourAngle).roundToInt()
    }

    /** The next time the moon is at this fraction of its month (0 new, 0.5 full). */
    private fun next(days: Double, fraction: Double): String {
        var day = (floor(days / SYNODIC) + fraction) * SYNODIC
        if (day < days) day += SYNODIC
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).apply { timeZone = zone }
            .format(Date(NEW_MOON + (day * DAY).toLong()))
    }

    private fun clock(minutes: Int) = "%02dh%02d".format(minutes / 60, minutes % 60)

    private companion object {
        const val SYNODIC = 29.530588853
        const val DAY = 86_400_000.0
        /** A new moon: 6 January 2000, 18:14 UTC. */
        const val NEW_MOON = 947_182_440_000L
        val PHASES = listOf("Nouvelle lune", "Premier croissant", "Premier quartier", "Lune gibbeuse croissante",
            "Pleine lune", "Lune gibbeuse décroissante", "Dernier quartier", "Dernier croissant")
        val saints = DataFiles.read("saints.json", Array<String>::class.java).map { it.split(",") }
    }
}
