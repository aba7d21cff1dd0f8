/*
 * Upgrades the stored Realm schema one version at a time. A local counter starts at the stored
 * version, and each block handles one version and then increments the counter so the following
 * block also runs. A database at version 1 therefore passes through every block in order. Every
 * field change is guarded by hasField, so a field already present is not added twice. If a class
 * is absent from the schema, the safe calls turn its changes into no-ops.
 */
package fr.dravaza.meteoagricoleapp.util.data

import io.realm.DynamicRealm
import io.realm.RealmMigration

class DravaZaMigration: RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        val schema = realm.schema

        var oldV = oldVersion

        // Version 1 needs no schema change and only moves the counter on to the version 2 step.
        if (oldV == 1L) {
            oldV++
        }
        if (oldV == 2L) {
            // The test "!= true" also holds when the class is missing, and the following safe call
            // then does nothing. Int::class.java is the primitive int, so the new columns are
            // non-nullable integers.
            if (schema.get("DailyForecastData")?.hasField("windLevel") != true) {
                schema.get("DailyForecastData")?.addField("windLevel", Int::class.java)
            }
            if (schema.get("DailyForecastData")?.hasField("precipitationLevel") != true) {
                schema.get("DailyForecastData")?.addField("precipitationLevel", Int::class.java)
            }

            if (schema.get("HourlyForecastData")?.hasField("windLevel") != true) {
                schema.get("HourlyForecastData")?.addField("windLevel", Int::class.java)
            }
            if (schema.get("HourlyForecastData")?.hasField("precipitationLevel") != true) {
                schema.get("HourlyForecastData")?.addField("precipitationLevel", Int::class.java)
            }
            oldV++
        }
        if (oldV == 3L) {
            // The removal is guarded the other way round, so it only runs when the field actually
            // exists.
            if (schema.get("DailyForecastData")?.hasField("precipitationMaxQuantityHour") == true) {
                schema.get("DailyForecastData")?.removeField("precipitationMaxQuantityHour")
            }
            if (schema.get("DailyForecastData")?.hasField("dewPointMin") != true) {
                schema.get("DailyForecastData")?.addField("dewPointMin", Int::class.java)
            }
            if (schema.get("DailyForecastData")?.hasField("dewPointMax") != true) {
                schema.get("DailyForecastData")?.addField("dewPointMax", Int::class.java)
            }
            if (schema.get("DailyForecastData")?.hasField("humidityMin") != true) {
                schema.get("DailyForecastData")?.addField("humidityMin", Int::class.java)
            }
            if (schema.get("DailyForecastData")?.hasField("humidityMax") != true) {
                schema.get("DailyForecastData")?.addField("humidityMax", Int::class.java)
            }
        }
    }
}
