/*
 * Walks oldVersion through numbered stages, where each stage runs only if version equals its
 * number. Version 1 passes straight to 2. Stage 2 handles the windLevel and precipitationLevel
 * fields of DailyForecastData and HourlyForecastData, then moves on to 3. Stage 3 handles
 * precipitationMaxQuantityHour and the dewPoint and humidity min and max fields of
 * DailyForecastData. For example, oldVersion 1 runs stages 2 and 3, while oldVersion 3 runs only
 * stage 3.
 */
package realm.migration

import io.realm.e_2
import io.realm.y_2

class ForecastFieldsMigration : y_2 {
    override fun a(realm: e_2, oldVersion: Long, newVersion: Long) {
        val schema = realm.j
        var version = oldVersion

        if (version == 1L) {
            version++
        }

        if (version == 2L) {
            // Each call is made only when the check is not exactly true, which includes a null
            // from the ?. chain. The call itself also goes through ?., so a null lookup leads to
            // no call.
            if (schema.b("DailyForecastData")?.g("windLevel") != true) {
                schema.b("DailyForecastData")?.a("windLevel", Int::class.java)
            }

            if (schema.b("DailyForecastData")?.g("precipitationLevel") != true) {
                schema.b("DailyForecastData")?.a("precipitationLevel", Int::class.java)
            }

            if (schema.b("HourlyForecastData")?.g("windLevel") != true) {
                schema.b("HourlyForecastData")?.a("windLevel", Int::class.java)
            }

            if (schema.b("HourlyForecastData")?.g("precipitationLevel") != true) {
                schema.b("HourlyForecastData")?.a("precipitationLevel", Int::class.java)
            }

            version++
        }

        if (version == 3L) {
            // This test is the reverse of the others: h runs only when the check returns exactly
            // true.
            if (schema.b("DailyForecastData")?.g("precipitationMaxQuantityHour") == true) {
                schema.b("DailyForecastData")?.h("precipitationMaxQuantityHour")
            }

            if (schema.b("DailyForecastData")?.g("dewPointMin") != true) {
                schema.b("DailyForecastData")?.a("dewPointMin", Int::class.java)
            }

            if (schema.b("DailyForecastData")?.g("dewPointMax") != true) {
                schema.b("DailyForecastData")?.a("dewPointMax", Int::class.java)
            }

            if (schema.b("DailyForecastData")?.g("humidityMin") != true) {
                schema.b("DailyForecastData")?.a("humidityMin", Int::class.java)
            }

            if (schema.b("DailyForecastData")?.g("humidityMax") != true) {
                schema.b("DailyForecastData")?.a("humidityMax", Int::class.java)
            }
        }
    }
}
