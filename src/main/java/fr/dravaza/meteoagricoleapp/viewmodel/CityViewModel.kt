/*
 * Keeps the app's city selection and each city's weather records in a Realm database and announces
 * changes through LiveData. All LiveData lives in the companion object, so every CityViewModel
 * instance shares one selected city, one current location and one set of update timestamps. Each
 * instance opens its own Realm and closes it in onCleared. Most methods first check realm.isClosed
 * and then silently do nothing, or return null or an empty list. Write methods look the stored
 * city up by id, clear its old record of that kind, store the new record and link it to the city.
 */
package fr.dravaza.meteoagricoleapp.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.data.realm.TodayData
import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import fr.dravaza.meteoagricoleapp.util.data.dailyForecastDao
import fr.dravaza.meteoagricoleapp.util.data.hourlyForecastDao
import fr.dravaza.meteoagricoleapp.util.data.observedWeatherDao
import fr.dravaza.meteoagricoleapp.util.data.todayDataDao
import fr.dravaza.meteoagricoleapp.util.data.weatherAlertDao
import fr.dravaza.meteoagricoleapp.util.extension.updateAllWidgets

import io.realm.Realm

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class CityViewModel(application: Application): AndroidViewModel(application) {

    /**
     * These are created lazily on first access and live for the whole process. The Date values act
     * as event signals: observers react to the new value, not to the exact time it holds.
     */
    companion object {
        private val selectedCityChanged: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val selectedCityUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val currentLocationUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val weatherAlertsUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val dailyForecastUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val hourlyForecastUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val observedWeatherUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val todayDataUpdated: Lazy<MutableLiveData<Date>> = lazy { MutableLiveData<Date>() }
        private val selectedCity: Lazy<MutableLiveData<City>> = lazy { MutableLiveData<City>() }
        private val currentLocation: Lazy<MutableLiveData<City>> = lazy { MutableLiveData<City>() }
    }

    /**
     * Opened when the view model is constructed; Realm instances are confined to the thread that
     * opened them.
     */
    val realm: Realm = Realm.getDefaultInstance()

    /**
     * Re-reads the city by id so that a detached copy can be passed in; a city that is not stored
     * is ignored. The four clean methods below follow the same pattern.
     */
    fun cleanDailyForecast(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) { realm.cityDao().cleanDailyForecast(oldCity) }
        }
    }

    fun cleanHourlyForecast(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) { realm.cityDao().cleanHourlyForecast(oldCity) }
        }
    }

    fun cleanObservedWeather(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) { realm.cityDao().cleanObservedWeather(oldCity) }
        }
    }

    fun cleanTodayData(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) { realm.cityDao().cleanTodayData(oldCity) }
        }
    }

    fun cleanWeatherAlert(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) { realm.cityDao().cleanWeatherAlert(oldCity) }
        }
    }

    /**
     * If nothing is selected yet, the city also becomes the selection, which stores it again and
     * fires selectedCityChanged.
     */
    fun createOrUpdateCity(city: City) {
        if (!realm.isClosed) {
            realm.cityDao().createOrUpdateCity(city, true)

            if (selectedCity.value.value == null) {
                setSelectedCity(city)
            }
        }
    }

    /**
     * Cleaning first means the city never holds two daily forecasts at once. Returns the city as
     * given back by addDailyForecast, or null when the Realm is closed or the city is not stored.
     * The four methods below repeat this pattern for their own record type.
     */
    fun createOrUpdateDailyForecast(city: City, dailyForecast: DailyForecast): City? {
        if (!realm.isClosed) {
            var oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                realm.cityDao().cleanDailyForecast(oldCity)
                val df = realm.dailyForecastDao().createOrUpdateDailyForecast(dailyForecast)
                oldCity = realm.cityDao().addDailyForecast(oldCity, df)
                return oldCity
            }
        }
        return null
    }

    fun createOrUpdateHourlyForecast(city: City, hourlyForecast: HourlyForecast): City? {
        if (!realm.isClosed) {
            var oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                realm.cityDao().cleanHourlyForecast(oldCity)
                val hf = realm.hourlyForecastDao().createOrUpdateHourlyForecast(hourlyForecast)
                oldCity = realm.cityDao().addHourlyForecast(oldCity, hf)
                return oldCity
            }
        }
        return null
    }

    fun createOrUpdateObservedWeather(city: City, observedWeather: ObservedWeather): City? {
        if (!realm.isClosed) {
            var oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                realm.cityDao().cleanObservedWeather(oldCity)
                val ow = realm.observedWeatherDao().createOrUpdateObservedWeather(observedWeather)
                oldCity = realm.cityDao().addObservedWeather(oldCity, ow)
                return oldCity
            }
        }
        return null
    }

    fun createOrUpdateTodayData(city: City, todayData: TodayData): City? {
        if (!realm.isClosed) {
            var oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                realm.cityDao().cleanTodayData(oldCity)
                val td = realm.todayDataDao().createOrUpdateTodayData(todayData)
                oldCity = realm.cityDao().addTodayData(oldCity, td)
                return oldCity
            }
        }
        return null
    }

    fun createOrUpdateWeatherAlert(city: City, weatherAlert: WeatherAlert): City? {
        if (!realm.isClosed) {
            var oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                realm.cityDao().cleanWeatherAlert(oldCity)
                val wa = realm.weatherAlertDao().createOrUpdateWeatherAlert(weatherAlert)
                oldCity = realm.cityDao().addWeatherAlert(oldCity, wa)
                return oldCity
            }
        }
        return null
    }

    /**
     * When the deleted city is the selection, a replacement is chosen and published before the
     * record is removed. A null replacement clears the selection and fires selectedCityChanged.
     */
    fun deleteCity(city: City) {
        if (!realm.isClosed) {
            val oldCity = realm.cityDao().getCityById(city.id)
            if (oldCity != null) {
                val selectedCityId = selectedCity.value.value?.id
                if (selectedCityId != null && selectedCityId == oldCity.id) {
                    val newSelectedCity = realm.cityDao().getNewSelectedCity(oldCity.id)
                    setSelectedCity(newSelectedCity)
                }
                realm.cityDao().deleteCity(oldCity)
            }
        }
    }

    val favoritesCities: List<City> get() {
        if (!realm.isClosed) {
            return realm.cityDao().getFavoritesCities()
        }
        return listOf()
    }

    /**
     * Returns null when the held object is no longer valid, for example after it was deleted or
     * its Realm was closed. Otherwise it returns an unmanaged copy made by copyFromRealm, which
     * callers can keep using apart from this Realm.
     */
    fun getSelectedCity(): City? {
        if (!realm.isClosed) {
            if (selectedCity.value.value == null || selectedCity.value.value?.isValid() == false) return null
            selectedCity.value.value?.let {
                return realm.copyFromRealm(it)
            }
        }
        return null
    }

    /**
     * Loads the persisted selection and current location into the shared LiveData, overwriting
     * them for every instance. Unlike most methods it does not check isClosed. As with every
     * direct value assignment here, it must run on the main thread.
     */
    fun initViewModel() {
        selectedCity.value.value = realm.cityDao().getSelectedCity()
        currentLocation.value.value = realm.cityDao().getCurrentLocation()
    }

    /**
     * A city with the same name as the current location leaves the stored object unchanged.
     */
    fun setCurrentLocation(city: City) {
        Timber.d("📍 setCurrentLocation: ${city.name}")
        if (currentLocation.value.value == null) {
            currentLocation.value.value = city
        } else {
            if (currentLocation.value.value?.name != city.name) {
                currentLocation.value.value = city
            }
        }

        if (selectedCity.value.value == null) {
            setSelectedCity(city)
        } else {
            // Only a selection that follows the device location is replaced. Clearing it to null
            // first makes setSelectedCity's id comparison fail, so it fires selectedCityChanged
            // instead of selectedCityUpdated.
            if (selectedCity.value.value?.isCurrentLocation == true) {
                if (selectedCity.value.value?.name != city.name) {
                    selectedCity.value.value = null
                    setSelectedCity(city)
                }
            }
        }
    }

    /**
     * Storing the city and comparing ids decides which signal fires. Example: with Paris selected,
     * passing an edited Paris fires updated, while passing Lyon fires changed and schedules a
     * widget refresh. When the Realm is closed, a non-null city is dropped with no signal.
     */
    fun setSelectedCity(city: City?) {
        if (city == null) {
            selectedCity.value.value = null
            setSelectedCityChanged(Date())
            return
        }

        if (!realm.isClosed) {
            val newCity = realm.cityDao().createOrUpdateCity(city, true)

            if (selectedCity.value.value?.id == newCity.id) {
                selectedCity.value.value = newCity
                setSelectedCityUpdated(Date())
            } else {
                selectedCity.value.value = newCity
                setSelectedCityChanged(Date())
            }
        }
    }


    /**
     * The getter reads the companion field spelled weatherAlertsUpdated; the setter goes through
     * this instance property.
     */
    fun setWeatherAlertUpdated(date: Date) { weatherAlertUpdated.value = date }
    val weatherAlertUpdated: MutableLiveData<Date> get() = weatherAlertsUpdated.value

    fun setDailyForecastUpdated(date: Date) { dailyForecastUpdated.value = date }
    /**
     * The instance property shadows the companion field of the same name. The Companion prefix
     * reaches the shared LiveData instead of having the getter call itself.
     */
    val dailyForecastUpdated: MutableLiveData<Date> get() = Companion.dailyForecastUpdated.value

    fun setHourlyForecastUpdated(date: Date) { hourlyForecastUpdated.value = date }
    val hourlyForecastUpdated: MutableLiveData<Date> get() = Companion.hourlyForecastUpdated.value

    fun setObservedWeatherUpdated(date: Date) { observedWeatherUpdated.value = date }
    val observedWeatherUpdated: MutableLiveData<Date> get() = Companion.observedWeatherUpdated.value

    fun setTodayDataUpdated(date: Date) { todayDataUpdated.value = date }
    val todayDataUpdated: MutableLiveData<Date> get() = Companion.todayDataUpdated.value

    /**
     * The refresh runs 5000 ms later on a GlobalScope coroutine, so onCleared does not cancel it.
     */
    fun setSelectedCityChanged(date: Date) {
        Timber.d("📍 setSelectedCityChanged")
        selectedCityChanged.value = date

        // Refresh the home screen widgets once the new selection has settled
        GlobalScope.launch {
            delay(5000)
            getApplication<Application>().updateAllWidgets()
        }
    }
    val selectedCityChanged: MutableLiveData<Date> get() = Companion.selectedCityChanged.value

    /**
     * Unlike setSelectedCityChanged, this does not schedule a widget refresh.
     */
    fun setSelectedCityUpdated(date: Date) {
        Timber.d("📍 setSelectedCityUpdated")
        selectedCityUpdated.value = date
    }
    val selectedCityUpdated: MutableLiveData<Date> get() = Companion.selectedCityUpdated.value

    /**
     * Returns the shared LiveData itself, so callers can observe it or write to it.
     */
    fun getCurrentLocation(): MutableLiveData<City> { return currentLocation.value }


    /**
     * The flag is toggled on an unmanaged copy, since a managed Realm object cannot be changed
     * outside a write transaction.
     */
    fun updateSelectedCityFavoriteState() {
        if (!realm.isClosed) {
            selectedCity.value.value?.let {
                val city = realm.copyFromRealm(it)
                city.isFavorite = !city.isFavorite
                // A current-location city that becomes a favorite gets a fixed id built from name
                // and zip code and is saved as its own record. For example, Rennes with zip code
                // 35000 gets the id Rennes_35000. That new id then makes setSelectedCity fire
                // selectedCityChanged.
                if (city.isCurrentLocation && city.isFavorite) {
                    city.id = "${city.name}_${city.zipCode}"
                    city.isCurrentLocation = false
                }
                val newCity = realm.cityDao().createOrUpdateCity(city)
                setSelectedCity(newCity)
                // Fires even when setSelectedCity has already fired an update for the same id, so
                // observers may get two updated signals.
                setSelectedCityUpdated(Date())
            }
        }
    }

    /**
     * Afterwards the isClosed checks turn most methods into no-ops. Objects read through this
     * Realm report isValid false, which getSelectedCity checks for.
     */
    override fun onCleared() {
        super.onCleared()
        realm.close()
    }
}
