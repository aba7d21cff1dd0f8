/*
 * Upserts observed weather in the Realm within its own transaction and returns the managed copy,
 * replacing any stored record with the same primary key.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather

import io.realm.Realm

/**
 * Data Access Object for [ObservedWeather]
 */
class ObservedWeatherDao(realmDb: Realm) {
    var realm: Realm = realmDb

    fun createOrUpdateObservedWeather(observedWeatherData: ObservedWeather): ObservedWeather {
        realm.beginTransaction()
        val realmObservedWeather = realm.copyToRealmOrUpdate(observedWeatherData)
        realm.commitTransaction()
        return realmObservedWeather
    }
}
