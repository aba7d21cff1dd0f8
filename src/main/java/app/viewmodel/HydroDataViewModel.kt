package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import io.realm.Realm
import io.realm.RealmResults
import java.util.Date

/**
 * The list is a live RealmResults bound to this instance's realm. It stays usable only until
 * onCleared closes that realm.
 */
class HydroDataViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val refreshDate by lazy { MutableLiveData<Date?>() }
        val hydroDataList by lazy { MutableLiveData<List<HydroData>?>() }
    }

    var realm: Realm = Realm.getDefaultInstance()

    init {
        val realmResultHydroData: RealmResults<HydroData> =
            realm.where(HydroData::class.java).findAll()
        hydroDataList.value = realmResultHydroData
    }

    override fun onCleared() {
        super.onCleared()
        realm.close()
    }
}
