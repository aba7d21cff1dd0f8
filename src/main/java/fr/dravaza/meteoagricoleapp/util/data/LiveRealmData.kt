/*
 * Exposes RealmResults as LiveData. The Realm change listener is attached only while at least one
 * observer is active and is detached when none remain.
 */
package fr.dravaza.meteoagricoleapp.util.data

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class LiveRealmData<T: RealmModel>(private val results: RealmResults<T>): LiveData<RealmResults<T>>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Pushes every change of the results to the observers
    private val changeListener = RealmChangeListener<RealmResults<T>> { value = it }


    override fun onActive() {
        results.addChangeListener(changeListener)
        // Publishing the current results at once lets a new observer see data without waiting for
        // the next Realm change.
        value = results
    }

    override fun onInactive() {
        results.removeChangeListener(changeListener)
    }
}
