/*
 * Stores cities and the five weather sections attached to each in one shared Realm, and picks
 * cities by id, flag or selection time. Each add method attaches a section, stamps its refresh
 * field with the current epoch milliseconds and upserts the city. Each clean method deletes that
 * section from the stored city and sets the stamp back to 0. Every write opens and commits its own
 * transaction, so none may run inside a transaction already open on this Realm.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.data.realm.TodayData
import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert

import io.realm.Realm
import io.realm.Sort

import java.util.Date

/**
 * Data Access Object for [City]
 */
class CityDao(realmDb: Realm) {

    var realm: Realm = realmDb

    /**
     * The fields are set inside the transaction because a managed city can only be changed there;
     * the returned managed copy replaces any stored city with the same primary key.
     */
    fun addDailyForecast(city: City, dailyForecast: DailyForecast): City {
        realm.beginTransaction()

        city.dailyForecast = dailyForecast
        city.latestDailyForecastRefresh = Date().time
        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    /**
     * Same steps as addDailyForecast, applied to the hourly section; the next three add methods
     * follow the same pattern.
     */
    fun addHourlyForecast(city: City, hourlyForecast: HourlyForecast): City {
        realm.beginTransaction()

        city.hourlyForecast = hourlyForecast
        city.latestHourlyForecastRefresh = Date().time
        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    fun addObservedWeather(city: City, observedWeather: ObservedWeather): City {
        realm.beginTransaction()

        city.observedWeather = observedWeather
        city.latestObservedWeatherRefresh = Date().time
        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    fun addTodayData(city: City, todayData: TodayData): City {
        realm.beginTransaction()

        city.todayData= todayData
        city.latestTodayDataRefresh = Date().time
        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    fun addWeatherAlert(city: City, weatherAlert: WeatherAlert): City {
        realm.beginTransaction()

        city.weatherAlert = weatherAlert
        city.latestWeatherAlertsRefresh = Date().time
        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    /**
     * Looks the city up by id so the deletions act on the stored object; when nothing matches,
     * every safe call is skipped.
     */
    fun cleanDailyForecast(city: City) {
        val cityToClean = getCityById(city.id)
        realm.beginTransaction()

        // The list rows are deleted first, since the forecast can no longer be read to reach them
        // once it is itself deleted.
        cityToClean?.dailyForecast?.dailyForecastData?.deleteAllFromRealm()
        cityToClean?.dailyForecast?.deleteFromRealm()
        // 0 marks the section as never refreshed, the same value createOrUpdateCity writes.
        cityToClean?.latestDailyForecastRefresh = 0

        realm.commitTransaction()
    }

    fun cleanHourlyForecast(city: City) {
        val cityToClean = getCityById(city.id)
        realm.beginTransaction()

        cityToClean?.hourlyForecast?.hourlyForecastData?.deleteAllFromRealm()
        cityToClean?.hourlyForecast?.deleteFromRealm()
        cityToClean?.latestHourlyForecastRefresh = 0

        realm.commitTransaction()
    }

    fun cleanObservedWeather(city: City) {
        val cityToClean = getCityById(city.id)
        realm.beginTransaction()

        cityToClean?.observedWeather?.deleteFromRealm()
        cityToClean?.latestObservedWeatherRefresh = 0

        realm.commitTransaction()
    }

    fun cleanTodayData(city: City) {
        val cityToClean = getCityById(city.id)
        realm.beginTransaction()

        cityToClean?.todayData?.deleteFromRealm()
        cityToClean?.latestTodayDataRefresh = 0

        realm.commitTransaction()
    }

    fun cleanWeatherAlert(city: City) {
        val cityToClean = getCityById(city.id)
        realm.beginTransaction()

        cityToClean?.weatherAlert?.deleteFromRealm()
        cityToClean?.latestWeatherAlertsRefresh = 0

        realm.commitTransaction()
    }

    /**
     * All five stamps are zeroed even when the city already exists, so every section then counts
     * as stale; lastSelection moves to now only when updateSelectionDate is true, and that is what
     * reorders getSelectedCity and getNewSelectedCity.
     */
    fun createOrUpdateCity(city: City, updateSelectionDate: Boolean = false): City {
        realm.beginTransaction()

        //Check if lastSelection should be updated
        if (updateSelectionDate) city.lastSelection = Date()

        //Resetting all refresh timers
        city.latestDailyForecastRefresh = 0
        city.latestHourlyForecastRefresh = 0
        city.latestWeatherAlertsRefresh = 0
        city.latestObservedWeatherRefresh = 0
        city.latestTodayDataRefresh = 0

        val newCity = realm.copyToRealmOrUpdate(city)

        realm.commitTransaction()

        return newCity
    }

    /**
     * Uses the argument directly, so it must be a managed city; the sections are deleted before
     * the city, which is how they are reached.
     */
    fun deleteCity(city: City) {
        realm.beginTransaction()

        city.dailyForecast?.dailyForecastData?.deleteAllFromRealm()
        city.dailyForecast?.deleteFromRealm()

        city.hourlyForecast?.hourlyForecastData?.deleteAllFromRealm()
        city.hourlyForecast?.deleteFromRealm()

        city.observedWeather?.deleteFromRealm()

        city.todayData?.deleteFromRealm()

        city.weatherAlert?.deleteFromRealm()

        city.deleteFromRealm()

        realm.commitTransaction()
    }

    fun getCityById(id: String): City? {
        return realm.where(City::class.java)
            .equalTo("id", id)
            .findFirst()
    }

    /**
     * No sort is applied, so if several cities carry the flag, which one comes back is not set by
     * any field.
     */
    fun getCurrentLocation(): City? {
        return realm.where(City::class.java)
            .equalTo("isCurrentLocation", true)
            .findFirst()
    }

    fun getFavoritesCities(): List<City> {
        return realm.where(City::class.java)
            .equalTo("isFavorite", true)
            .sort("name")
            .findAll()
    }

    /**
     * Ignores both flags: with A selected at 10:00, B at 09:00 and lastCityId A, it returns B.
     */
    fun getNewSelectedCity(lastCityId: String): City? {
        return realm.where(City::class.java)
            .notEqualTo("id", lastCityId)
            .sort("lastSelection", Sort.DESCENDING)
            .findFirst()
    }

    /**
     * Only favorites or the current location qualify, and the one with the newest lastSelection
     * wins; null when none qualifies.
     */
    fun getSelectedCity(): City? {
        return realm.where(City::class.java)
            .equalTo("isFavorite", true)
            .or()
            .equalTo("isCurrentLocation", true)
            .sort("lastSelection", Sort.DESCENDING)
            .findFirst()
    }
}
