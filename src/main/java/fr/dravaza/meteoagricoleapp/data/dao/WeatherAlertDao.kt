/*
 * Upserts a weather alert inside its own Realm transaction, replacing a stored alert with the same
 * primary key, and returns the managed copy.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert

import io.realm.Realm

/**
 * Data Access Object for [WeatherAlert]
 */
class WeatherAlertDao(realmDb : Realm) {
    var realm: Realm = realmDb

    fun createOrUpdateWeatherAlert(weatherAlert: WeatherAlert): WeatherAlert {
        realm.beginTransaction()
        val realmWeatherAlert = realm.copyToRealmOrUpdate(weatherAlert)
        realm.commitTransaction()
        return realmWeatherAlert
    }
}
