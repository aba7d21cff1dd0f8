/*
 * Upserts a daily forecast into the given Realm inside its own transaction and returns the managed
 * copy, which replaces any stored forecast with the same primary key.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast

import io.realm.Realm

/**
 * Data Access Object for [DailyForecast]
 */
class DailyForecastDao(realmDb: Realm) {
    var realm: Realm = realmDb

    fun createOrUpdateDailyForecast(dailyForecast: DailyForecast): DailyForecast {
        realm.beginTransaction()
        val realmDailyForecast = realm.copyToRealmOrUpdate(dailyForecast)
        realm.commitTransaction()
        return realmDailyForecast
    }
}
