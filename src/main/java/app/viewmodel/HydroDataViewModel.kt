package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import io.realm.Realm
import io.realm.RealmResults
import java.util.Date

/**
 * The list is a live RealmResults bound to this instance's realm. onCleared resets the shared
 * list to null, if it still holds these results, before closing that realm.
 */
class HydroDataViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val refreshDate by lazy { MutableLiveData<Date?>() }
        val hydroDataList by lazy { MutableLiveData<List<HydroData>?>() }
    }

    var realm: Realm = Realm.getDefaultInstance()

    private var ownResults: RealmResults<HydroData>? = null

    init {
        val realmResultHydroData: RealmResults<HydroData> =
            realm.where(HydroData::class.java).findAll()
        ownResults = realmResultHydroData
        hydroDataList.value = realmResultHydroData
    }

    override fun onCleared() {
        super.onCleared()
        if (ownResults != null && hydroDataList.value === ownResults) {
            hydroDataList.value = null
        }
        ownResults = null
        realm.close()
    }
}
