/*
 * Caches weather data for cities in a Realm database and records when each kind was last
 * refreshed. The cache methods attach one payload to a city, stamp the refresh time in epoch
 * milliseconds and upsert the city, returning the managed copy for callers to use afterward. The
 * clear methods find the stored city by id, delete one payload and reset its stamp to 0. Each
 * write opens and commits its own transaction, so none may be called while another transaction is
 * open on the same Realm.
 */
package weather.cache

import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather

import io.realm.Realm
import io.realm.Sort

import java.util.Date

class CityWeatherRepository(realmDb: Realm) {

    var realm: Realm = realmDb

    /**
     * The city is changed only after the transaction begins, because a city that is already
     * managed can only be written inside one.
     */
    fun cacheObservedWeather(city: City, observedWeather: ObservedWeather): City {
        realm.beginTransaction()
        city.observedWeather = observedWeather
        city.latestObservedWeatherRefresh = Date().time
        // copyToRealmOrUpdate matches on City's primary key and writes all of this object's
        // fields, so an unmanaged copy with stale fields overwrites the stored values.
        val updated = realm.copyToRealmOrUpdate(city)
        realm.commitTransaction()
        return updated
    }

    fun cacheDailyForecast(city: City, dailyForecast: DailyForecast): City {
        realm.beginTransaction()
        city.dailyForecast = dailyForecast
        city.latestDailyForecastRefresh = Date().time
        val updated = realm.copyToRealmOrUpdate(city)
        realm.commitTransaction()
        return updated
    }

    fun cacheHourlyForecast(city: City, hourlyForecast: HourlyForecast): City {
        realm.beginTransaction()
        city.hourlyForecast = hourlyForecast
        city.latestHourlyForecastRefresh = Date().time
        val updated = realm.copyToRealmOrUpdate(city)
        realm.commitTransaction()
        return updated
    }

    fun clearDailyForecast(city: City) {
        // The lookup runs before the transaction. If no city matches, every null-checked step is
        // skipped and the transaction commits with no change.
        val storedCity = realm.where(City::class.java).equalTo("id", city.id).findFirst()
        realm.beginTransaction()
        // We have to delete list from inside, we cannot do it in cascade directly
        // by deleting Realm object
        storedCity?.dailyForecast?.dailyForecastData?.deleteAllFromRealm()
        storedCity?.dailyForecast?.deleteFromRealm()
        // A stamp of 0 is the same reset value that selectCity uses.
        storedCity?.latestDailyForecastRefresh = 0
        realm.commitTransaction()
    }

    fun clearHourlyForecast(city: City) {
        val storedCity = realm.where(City::class.java).equalTo("id", city.id).findFirst()
        realm.beginTransaction()
        // We have to delete list from inside, we cannot do it in cascade directly
        // by deleting Realm object
        storedCity?.hourlyForecast?.hourlyForecastData?.deleteAllFromRealm()
        storedCity?.hourlyForecast?.deleteFromRealm()
        storedCity?.latestHourlyForecastRefresh = 0
        realm.commitTransaction()
    }

    /**
     * Deletes only the todayData object itself; unlike the forecast clears, it removes no inner
     * list first.
     */
    fun clearTodayData(city: City) {
        val storedCity = realm.where(City::class.java).equalTo("id", city.id).findFirst()
        realm.beginTransaction()
        storedCity?.todayData?.deleteFromRealm()
        storedCity?.latestTodayDataRefresh = 0
        realm.commitTransaction()
    }

    fun clearObservedWeather(city: City) {
        val storedCity = realm.where(City::class.java).equalTo("id", city.id).findFirst()
        realm.beginTransaction()
        storedCity?.observedWeather?.deleteFromRealm()
        storedCity?.latestObservedWeatherRefresh = 0
        realm.commitTransaction()
    }

    fun clearWeatherAlerts(city: City) {
        val storedCity = realm.where(City::class.java).equalTo("id", city.id).findFirst()
        realm.beginTransaction()
        storedCity?.weatherAlert?.deleteFromRealm()
        storedCity?.latestWeatherAlertsRefresh = 0
        realm.commitTransaction()
    }

    fun findCityById(id: String): City? {
        return realm.where(City::class.java).equalTo("id", id).findFirst()
    }

    /**
     * Among cities that are favorites or the current location, returns the one with the latest
     * lastSelection, or null if none match.
     */
    fun findLastSelectedCity(): City? {
        return realm.where(City::class.java)
            .equalTo("isFavorite", true)
            .or()
            .equalTo("isCurrentLocation", true)
            .sort("lastSelection", Sort.DESCENDING).findFirst()
    }

    fun selectCity(
        city: City,
        updateLastSelection: Boolean
    ): City {
        realm.beginTransaction()
        if (updateLastSelection) {
            // Only the selection date depends on the flag; the refresh stamps below are reset to 0
            // on every call.
            city.lastSelection = Date()
        }
        city.latestDailyForecastRefresh = 0
        city.latestHourlyForecastRefresh = 0
        city.latestWeatherAlertsRefresh = 0
        city.latestObservedWeatherRefresh = 0
        city.latestTodayDataRefresh = 0
        // The returned managed city carries the reset stamps, so later cache calls should use it
        // rather than the argument.
        val updated = realm.copyToRealmOrUpdate(city)
        realm.commitTransaction()
        return updated
    }
}
