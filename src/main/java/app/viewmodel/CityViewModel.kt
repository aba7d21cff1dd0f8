/*
 * Keeps the device-location city and the user-selected city in LiveData held by the companion, so
 * every instance shares them, and reads Realm through a connection opened per instance and closed
 * in onCleared. setCurrentLocation feeds setSelectedCity, which looks the city up through the
 * repository's selectCity and then posts the current Date as either a "changed" or an "updated"
 * signal. A change also schedules, after five seconds, one-time refresh work for each kind of
 * home-screen widget that has instances placed. toggleFavorite flips the flag on a copy of the
 * selection and sends it back through the same selection path.
 */
package app.viewmodel

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.DailyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.HourlyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.MediumRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.ObservedLargeWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.SmallRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.worker.DailyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.HourlyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.ObservedRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.RainRefreshWorker
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import realm.migration.cityWeatherRepository
import java.util.Date

class CityViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Observers react to a new Date being posted, not to a payload; the date only marks that
         * something happened.
         */
        val selectedCityChangedDate by lazy { MutableLiveData<Date>() }
        val selectedCityUpdatedDate by lazy { MutableLiveData<Date>() }
        val weatherRefreshDate by lazy { MutableLiveData<Date?>() }
        val rainRefreshDate by lazy { MutableLiveData<Date?>() }
        val observedRefreshDate by lazy { MutableLiveData<Date?>() }
        val dailyRefreshDate by lazy { MutableLiveData<Date?>() }
        val hourlyRefreshDate by lazy { MutableLiveData<Date?>() }
        val alertRefreshDate by lazy { MutableLiveData<Date?>() }
        /**
         * Kept private so outside code gets only detached copies through getSelectedCity and
         * changes the selection only through the setters below.
         */
        private val selectedCity by lazy { MutableLiveData<City?>() }
        val currentCity by lazy { MutableLiveData<City?>() }
    }

    /**
     * Opened when the instance is built and closed in onCleared; every method that touches it
     * returns early once it is closed.
     */
    var realm: Realm = Realm.getDefaultInstance()

    fun getCurrentCity(): MutableLiveData<City?> {
        return currentCity
    }

    fun getFavoriteCities(): List<City> {
        // A closed realm yields an empty list rather than a query error; otherwise favourites come
        // back sorted by name, A to Z.
        if (realm.isClosed) return listOf()
        return realm.cityWeatherRepository().realm.where<City>()
            .equalTo("isFavorite", true)
            .sort(City::name.name, Sort.ASCENDING)
            .findAll()
    }

    fun getSelectedCity(): City? {
        if (realm.isClosed) return null
        val selectedCity = selectedCity.value ?: return null
        // isValid is false once the object is deleted or its realm is closed, so such a stale
        // selection reads as no selection.
        return if (selectedCity.isValid) {
            // The detached copy can be read after the realm closes and changed without a write
            // transaction.
            realm.copyFromRealm(selectedCity)
        } else {
            null
        }
    }

    fun getSelectedCityChangedDate(): MutableLiveData<Date> {
        return selectedCityChangedDate
    }

    fun getSelectedCityUpdatedDate(): MutableLiveData<Date> {
        return selectedCityUpdatedDate
    }

    fun setCurrentLocation(city: City) {
        ErrorLogger.log("\uD83D\uDCCD setCurrentLocation: ${city.name}")
        // Replaced only when empty or when the name differs, so repeated fixes for the same place
        // don't notify observers again.
        if (currentCity.value == null) {
            currentCity.value = city
        } else if (currentCity.value?.name != city.name) {
            currentCity.value = city
        }
        // The selection follows the location only when nothing is selected, or when the selected
        // city is itself a location entry with another name; a city the user picked stays
        // selected.
        if (selectedCity.value == null) {
            setSelectedCity(city)
        } else if (selectedCity.value?.isCurrentLocation == true && selectedCity.value?.name != city.name) {
            // Clearing first makes the id check in setSelectedCity compare null with the new id,
            // so it always takes the "changed" branch and starts the widget refresh.
            selectedCity.value = null
            setSelectedCity(city)
        }
    }

    fun setSelectedCity(city: City?) {
        // Clearing the selection still counts as a change and schedules widget work.
        if (city == null) {
            selectedCity.value = null
            this.notifySelectedCityChanged(Date())
            return
        }
        if (realm.isClosed) return

        val cityFound = realm.cityWeatherRepository().selectCity(city, true)
        // Same id as the current selection counts as an update (refreshed data for the same city);
        // a different id counts as a change. Selecting A while A is selected posts an update;
        // selecting B posts a change.
        if (selectedCity.value?.id == cityFound.id) {
            selectedCity.value = cityFound
            this.notifySelectedCityUpdated(Date())
        } else {
            selectedCity.value = cityFound
            this.notifySelectedCityChanged(Date())

        }
    }

    fun notifySelectedCityChanged(date: Date) {
        ErrorLogger.log("\uD83D\uDCCD setSelectedCityChanged")
        // setValue must run on the main thread, so this method must be called from it.
        selectedCityChangedDate.value = date
        // GlobalScope keeps this job running after the ViewModel is cleared; it waits five
        // seconds, then checks which widget kinds are placed.
        GlobalScope.launch {
            delay(5000L)
            val context = getApplication<Application>()
            val appWidgetManager = AppWidgetManager.getInstance(context)


            // Restart workers for widgets
            val dailyWidgetProvider = ComponentName(context, DailyWidget::class.java)
            val dailyWidgetIds = appWidgetManager.getAppWidgetIds(dailyWidgetProvider)
            // Each worker is queued only when its widget kind has at least one id, and each call
            // queues its own request.
            if (dailyWidgetIds.isNotEmpty()) {
                val dailyRefreshWorkerCity = OneTimeWorkRequestBuilder<DailyRefreshWorker>()
                    .addTag("DailyRefreshWorkerWidgetsAtStart")
                    .build()
                WorkManager.getInstance(context).enqueue(dailyRefreshWorkerCity)
            }
            val observedLargeWidgetProvider = ComponentName(context, ObservedLargeWidget::class.java)
            val observedLargeWidgetIds = appWidgetManager.getAppWidgetIds(observedLargeWidgetProvider)
            val smallRainWidgetProvider = ComponentName(context, SmallRainWidget::class.java)
            val smallRainWidgetIds = appWidgetManager.getAppWidgetIds(smallRainWidgetProvider)
            val mediumRainWidgetProvider = ComponentName(context, MediumRainWidget::class.java)
            val mediumRainWidgetIds = appWidgetManager.getAppWidgetIds(mediumRainWidgetProvider)
            val hourlyWidgetProvider = ComponentName(context, HourlyWidget::class.java)
            val hourlyWidgetIds = appWidgetManager.getAppWidgetIds(hourlyWidgetProvider)
            if (observedLargeWidgetIds.isNotEmpty()) {
                val observedRefreshWorkerCity = OneTimeWorkRequestBuilder<ObservedRefreshWorker>()
                    .addTag("ObservedRefreshWorkerWidgetsAtStart")
                    .build()
                WorkManager.getInstance(context).enqueue(observedRefreshWorkerCity)
            }
            // One rain worker serves both the small and the medium rain widgets.
            if (mediumRainWidgetIds.isNotEmpty() || smallRainWidgetIds.isNotEmpty()) {
                val rainRefreshWorkerCity = OneTimeWorkRequestBuilder<RainRefreshWorker>()
                    .addTag("RainRefreshWorkerWidgetsAtStart")
                    .build()
                WorkManager.getInstance(context).enqueue(rainRefreshWorkerCity)
            }
            if (hourlyWidgetIds.isNotEmpty()) {
                val hourlyRefreshWorkerCity = OneTimeWorkRequestBuilder<HourlyRefreshWorker>()
                    .addTag("HourlyRefreshWorkerWidgetsAtStart")
                    .build()
                WorkManager.getInstance(context).enqueue(hourlyRefreshWorkerCity)
            }
        }
    }

    fun notifySelectedCityUpdated(date: Date) {
        ErrorLogger.log("\uD83D\uDCCD setSelectedCityUpdated")
        // Unlike a change, an update schedules no widget work.
        selectedCityUpdatedDate.value = date
    }

    fun toggleFavorite() {
        if (realm.isClosed) return
        if (selectedCity.value == null) return
        // The change is made on a detached copy, outside any write transaction, and saved by
        // selectCity below.
        val selectedCityUpdate = realm.copyFromRealm(selectedCity.value)
        selectedCityUpdate.isFavorite = !selectedCityUpdate.isFavorite
        // Making a location city a favourite turns it into a regular entry: for name "Lyon" and
        // zip "69000" the id becomes "Lyon_69000" and the location flag is cleared.
        if (selectedCityUpdate.isCurrentLocation && selectedCityUpdate.isFavorite) {
            selectedCityUpdate.id = "${selectedCityUpdate.name}_${selectedCityUpdate.zipCode}"
            selectedCityUpdate.isCurrentLocation = false
        }
        val cityUpdated = realm.cityWeatherRepository().selectCity(selectedCityUpdate, false)
        // setSelectedCity already posts a change or an update depending on whether the id moved;
        // the next line posts the update date again in both cases.
        setSelectedCity(cityUpdated)
        this.notifySelectedCityUpdated(Date())
    }
    override fun onCleared() {
        super.onCleared()
        // The LiveData in the companion outlives this instance; only the realm connection ends
        // here.
        realm.close()
    }
}
