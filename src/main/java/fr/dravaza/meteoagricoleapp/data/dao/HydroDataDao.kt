/*
 * Keeps the hydro data set in the Realm: the whole table can be cleared, a list upserted by
 * primary key, or every row read back as live results.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.HydroData

import io.realm.Realm

import java.util.ArrayList

/**
 * Data Access Object for [HydroData]
 */
class HydroDataDao(realmDb: Realm) {
    var realm: Realm = realmDb

    /**
     * Each write here opens its own transaction, so neither may be called inside one already open.
     */
    fun cleanHydroData() {
        realm.beginTransaction()
        realm.delete(HydroData::class.java)
        realm.commitTransaction()
    }

    fun createOrUpdateHydroData(hydroData: ArrayList<HydroData>): List<HydroData> {
        realm.beginTransaction()
        val realmHydroData = realm.copyToRealmOrUpdate(hydroData)
        realm.commitTransaction()
        return realmHydroData
    }

    fun getHydroData(): List<HydroData> {
        return realm.where(HydroData::class.java)
            .findAll()
    }

}
