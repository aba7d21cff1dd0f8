/*
 * Persists one hourly forecast in Realm, keyed by id, holding a list of HourlyForecastData; Realm
 * uses the no-arg constructor, the other sets the key.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class HourlyForecast : RealmObject {
    @PrimaryKey var id: String = ""
    var date: Date = Date()
    var hourlyForecastData = RealmList<HourlyForecastData>()
    var latestUpdate: String = ""

    constructor() {
    }

    constructor(id: String) {
        this.id = id
    }
}
