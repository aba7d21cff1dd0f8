/*
 * Holds hydro data read from Realm and the time it was last updated, in LiveData kept in the
 * companion object so every instance and its observers share the same values. Each instance opens
 * its own default Realm, fills the shared list from it on construction, sends writes through that
 * Realm's hydro DAO while the Realm is open, and closes it in onCleared.
 */
package fr.dravaza.meteoagricoleapp.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import fr.dravaza.meteoagricoleapp.util.data.hydroDataDao
import io.realm.Realm
import java.util.Date

class HydroDataViewModel(application: Application) : AndroidViewModel(application) {

    val hydroData: MutableLiveData<List<HydroData>>
        get() = hydroDataLiveData.value

    val hydroDataUpdated: MutableLiveData<Date>
        get() = hydroDataUpdatedLiveData.value

    // Shared by every instance of this view model
    companion object {
        private val hydroDataUpdatedLiveData: kotlin.Lazy<MutableLiveData<Date>> = lazy {
            MutableLiveData<Date>()
        }
        private val hydroDataLiveData: kotlin.Lazy<MutableLiveData<List<HydroData>>> = lazy {
            MutableLiveData<List<HydroData>>()
        }
    }

    var realm: Realm = Realm.getDefaultInstance()

    init {
        hydroData.value = realm.hydroDataDao().getHydroData()
    }

    fun cleanHydroData() {
        // Skips the write once onCleared has closed this instance's Realm.
        if (!realm.isClosed) {
            realm.hydroDataDao().cleanHydroData()
        }
    }

    fun createOrUpdateHydroData(hydroData: ArrayList<HydroData>) {
        if (!realm.isClosed) {
            realm.hydroDataDao().createOrUpdateHydroData(hydroData)
        }
    }

    override fun onCleared() {
        super.onCleared()
        realm.close()
    }

    fun setHydroDataUpdated(date: Date) {
        hydroDataUpdated.value = date
    }
}
