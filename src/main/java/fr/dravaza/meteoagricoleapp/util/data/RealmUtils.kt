/*
 * Extension helpers that make Realm easier to use from the rest of the app. One wraps query
 * results in LiveRealmData for lifecycle-aware observation. The others build each DAO from the
 * Realm they are called on.
 */
package fr.dravaza.meteoagricoleapp.util.data

import fr.dravaza.meteoagricoleapp.data.dao.CityDao
import fr.dravaza.meteoagricoleapp.data.dao.DailyForecastDao
import fr.dravaza.meteoagricoleapp.data.dao.HourlyForecastDao
import fr.dravaza.meteoagricoleapp.data.dao.HydroDataDao
import fr.dravaza.meteoagricoleapp.data.dao.ObservedWeatherDao
import fr.dravaza.meteoagricoleapp.data.dao.TodayDataDao
import fr.dravaza.meteoagricoleapp.data.dao.WeatherAlertDao
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * The returned LiveData only tracks changes while it is observed, as set out in LiveRealmData.
 */
inline fun <reified T: RealmModel> RealmResults<T>.asLiveData() = LiveRealmData(this)

/**
 * Each call builds a new DAO around this Realm and nothing is cached, so the DAO should only be
 * used while that Realm instance stays open.
 */
inline fun Realm.cityDao(): CityDao = CityDao(this)

inline fun Realm.dailyForecastDao(): DailyForecastDao = DailyForecastDao(this)

inline fun Realm.hourlyForecastDao(): HourlyForecastDao = HourlyForecastDao(this)

inline fun Realm.hydroDataDao(): HydroDataDao = HydroDataDao(this)

inline fun Realm.observedWeatherDao(): ObservedWeatherDao = ObservedWeatherDao(this)

inline fun Realm.todayDataDao(): TodayDataDao = TodayDataDao(this)

inline fun Realm.weatherAlertDao(): WeatherAlertDao = WeatherAlertDao(this)
