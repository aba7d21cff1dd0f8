package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

/**
 * Extended class of [RealmObject] to store forecasted rain
 */
@Keep
open class RainForecast () : RealmObject() {

    constructor(id: String) : this() {
        this.id = id
    }

    constructor(stationId: String?, shortDate: String?) : this() {
        // A null part becomes empty, so ("abc", null) gives "abc_".
        id = "${stationId ?: ""}_${shortDate ?: ""}"
    }

    /**
     * Date
     */
    var date: Date = Date()

    /**
     * Unique identifier
     */
    var id: String = ""

    /**
     * Latest update date
     */
    var latestUpdate: String = ""

    /**
     * Forecasted rain data
     */
    var rainForecastData: RealmList<RainForecastData?> = RealmList()

}
