/*
 * Upserts today's data in one self-committed Realm transaction and returns the managed object,
 * which callers should keep instead of the argument.
 */
package fr.dravaza.meteoagricoleapp.data.dao

import fr.dravaza.meteoagricoleapp.data.realm.TodayData

import io.realm.Realm

/**
 * Data Access Object for [TodayData]
 */
class TodayDataDao(realmDb: Realm) {
    var realm: Realm = realmDb

    fun createOrUpdateTodayData(todayData: TodayData): TodayData {
        realm.beginTransaction()
        val realmTodayData = realm.copyToRealmOrUpdate(todayData)
        realm.commitTransaction()
        return realmTodayData
    }
}
