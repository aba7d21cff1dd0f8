package fr.dravaza.meteoagricoleapp.util.data

import io.realm.DynamicRealm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DravaZaMigrationTest {

    @Test
    fun eachStepRunsFromItsVersionOnAndSkipsFieldsAlreadyThere() {
        val realm = DynamicRealm.getInstance(RealmConfiguration.Builder().schemaVersion(1).build())
        val daily = realm.schema.create("DailyForecastData")
            .addField("precipitationMaxQuantityHour", Double::class.java)
            .addField("humidityMin", Int::class.java)
        val fields = listOf("windLevel", "precipitationLevel", "precipitationMaxQuantityHour",
            "dewPointMin", "dewPointMax", "humidityMin", "humidityMax")

        DravaZaMigration().migrate(realm, 3, 4)
        assertEquals(listOf(false, false, false, true, true, true, true), fields.map { daily.hasField(it) })

        DravaZaMigration().migrate(realm, 1, 4)
        assertEquals(listOf(true, true, false, true, true, true, true), fields.map { daily.hasField(it) })
        assertNull(realm.schema.get("HourlyForecastData"))
    }
}
