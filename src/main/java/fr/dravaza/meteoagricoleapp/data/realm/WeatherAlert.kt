/*
 * Stores one weather alert as a Realm object, keyed either by a given id or by department and
 * date, holding parallel lists of alert colors, alert texts and departments. The public properties
 * go through the realmGet$/realmSet$ accessors, which a Realm-managed proxy can override.
 * createAlertsData walks the alert texts by index and pairs each one with the color at the same
 * index. For every entry it also picks an icon from keywords in the text, giving one display item
 * per text.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.WeatherAlertData
import fr.dravaza.meteoagricoleapp.util.enums.AlertLevel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.fr_dravaza_meteoagricoleapp_data_realm_WeatherAlertRealmProxyInterface
import io.realm.internal.RealmObjectProxy
import java.util.Date

@Keep
open class WeatherAlert : RealmObject, fr_dravaza_meteoagricoleapp_data_realm_WeatherAlertRealmProxyInterface {
    /**
     * The color and content lists are read position by position, so entry i of each describes the
     * same alert.
     */
    private var _alertColors: RealmList<String>
    private var _alertContent: RealmList<String>
    private var _alertDepartments: RealmList<String>
    private var _date: Date
    @PrimaryKey private var _id: String
    private var _latestUpdate: String

    constructor(id: String) : this() {
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        `realmSet$id`(id)
    }

    /**
     * A missing department or date becomes an empty part, so department "69" with no date gives
     * the id "69_".
     */
    constructor(dept: String?, date: String?) : this() {
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        `realmSet$id`((dept?:"") + "_" + (date?:""))
    }

    /**
     * All three lists start empty and every value starts non-null, and the setters then apply the
     * same defaults so a proxy receives them as well.
     */
    constructor() {
        this._alertColors = RealmList()
        this._alertDepartments = RealmList()
        this._alertContent = RealmList()
        this._id = ""
        this._latestUpdate = ""
        this._date = Date()
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        `realmSet$id`("")
        `realmSet$latestUpdate`("")
        `realmSet$date`(Date())
        `realmSet$alertColors`(RealmList())
        `realmSet$alertDepartments`(RealmList())
        `realmSet$alertContent`(RealmList())
    }

    val alertColors: RealmList<String>
        get() = `realmGet$alertColors`()

    val alertContent: RealmList<String>
        get() = `realmGet$alertContent`()

    val alertDepartments: RealmList<String>
        get() = `realmGet$alertDepartments`()

    var date: Date
        get() = `realmGet$date`()
        set(value) {
            `realmSet$date`(value)
        }

    var id: String
        get() = `realmGet$id`()
        set(value) {
            `realmSet$id`(value)
        }

    var latestUpdate: String
        get() = `realmGet$latestUpdate`()
        set(value) {
            `realmSet$latestUpdate`(value)
        }

    /**
     * Keywords are matched case-insensitively in the order listed and the first hit wins, so "Vent
     * violent et orage" gets the wind icon. Text matching none of the keywords gets the
     * not-available icon.
     */
    fun getAlertIcon(content: String): Int {
        return when {
            content.contains("vent", true) -> R.drawable.ic_weather_wind
            content.contains("orage", true) -> R.drawable.ic_weather_thunder
            content.contains("froid", true) -> R.drawable.ic_weather_temperature_cold
            content.contains("canicule", true) -> R.drawable.ic_weather_temperature_hot
            (content.contains("pluie", true) || content.contains("précipitation", true)) -> R.drawable.ic_weather_flood_rain
            (content.contains("inondation", true) || content.contains("vague", true)) -> R.drawable.ic_weather_water_raise
            content.contains("avalanche", true) -> R.drawable.ic_weather_avalanche
            (content.contains("neige", true) || content.contains("verglas", true)) -> R.drawable.ic_weather_snow
            else -> R.drawable.ic_weather_not_available
        }
    }

    /**
     * Produces one item per alert text; colors past the end of the text list are ignored.
     */
    fun createAlertsData(): ArrayList<WeatherAlertData> {
        val arrayList = ArrayList<WeatherAlertData>()
        `realmGet$alertContent`().forEachIndexed { index, _ ->
            val color = `realmGet$alertColors`().getOrNull(index) ?: ""
            val text = `realmGet$alertContent`().getOrNull(index) ?: ""
            // The icon is chosen from the same text that is displayed.
            val iconText = `realmGet$alertContent`().getOrNull(index) ?: ""
            val intValue = getAlertIcon(iconText)
            // severity level from the alert color
            arrayList.add(WeatherAlertData(intValue, text, when (color) {
                "orange" -> AlertLevel.ORANGE
                "red" -> AlertLevel.RED
                else -> AlertLevel.YELLOW
            }))
        }
        return arrayList
    }

    /**
     * These accessors only read or write the private backing fields that the public properties
     * above go through.
     */
    override fun `realmGet$alertColors`(): RealmList<String> {
        return this._alertColors
    }

    override fun `realmGet$alertContent`(): RealmList<String> {
        return this._alertContent
    }

    override fun `realmGet$alertDepartments`(): RealmList<String> {
        return this._alertDepartments
    }

    override fun `realmGet$date`(): Date {
        return this._date
    }

    override fun `realmGet$id`(): String {
        return this._id
    }

    override fun `realmGet$latestUpdate`(): String {
        return this._latestUpdate
    }

    override fun `realmSet$alertColors`(value: RealmList<String>) {
        this._alertColors = value
    }

    override fun `realmSet$alertContent`(value: RealmList<String>) {
        this._alertContent = value
    }

    override fun `realmSet$alertDepartments`(value: RealmList<String>) {
        this._alertDepartments = value
    }

    override fun `realmSet$date`(value: Date) {
        this._date = value
    }

    override fun `realmSet$id`(value: String) {
        this._id = value
    }

    override fun `realmSet$latestUpdate`(value: String) {
        this._latestUpdate = value
    }

}
