package realm.migration

import io.realm.s_2
import weather.cache.CityWeatherRepository

/**
 * Wraps the receiver in a CityWeatherRepository; every call builds a new one.
 */
fun s_2.toMigrator() = CityWeatherRepository(this)
