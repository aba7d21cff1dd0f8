/*
 * Lets any Realm build a new CityWeatherRepository from itself.
 */
package realm.migration

import io.realm.Realm
import weather.cache.CityWeatherRepository

fun Realm.cityWeatherRepository() = CityWeatherRepository(this)
