/*
 * Writes an hourly forecast to the Realm in a single self-committed transaction, overwriting a
 * stored one with the same primary key, and returns the managed object.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast

import io.realm.Realm

/**
 * Data Access Object for [HourlyForecast]
 */
class HourlyForecastDao(realmDb: Realm) {
    var realm: Realm = realmDb

    fun createOrUpdateHourlyForecast(hourlyForecast: HourlyForecast): HourlyForecast {
        realm.beginTransaction()
        val realmHourlyForecast = realm.copyToRealmOrUpdate(hourlyForecast)
        realm.commitTransaction()
        return realmHourlyForecast
    }
}
