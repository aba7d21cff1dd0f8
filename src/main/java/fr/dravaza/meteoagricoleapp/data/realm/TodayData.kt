/*
 * Holds one day's sun, moon and saint-of-the-day data for a city as a Realm object keyed by city
 * and zip code. Each public property reads and writes through the matching realmGet$/realmSet$
 * accessor, so a Realm-managed proxy can supply its own storage while a plain instance uses the
 * private backing fields. Several read-only properties derive display text from the stored raw
 * values: compact moon age, "-" for missing values, sunshine duration and formatted moon-phase
 * dates. Setting the stored values fills the properties that display text is later read from.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.util.extension.format
import fr.dravaza.meteoagricoleapp.util.extension.parseDate
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.fr_dravaza_meteoagricoleapp_data_realm_TodayDataRealmProxyInterface
import io.realm.internal.RealmObjectProxy
import java.util.Date
import java.util.Locale

@Keep
open class TodayData : RealmObject, fr_dravaza_meteoagricoleapp_data_realm_TodayDataRealmProxyInterface {
    private var _cityName: String
    @PrimaryKey private var _id: String
    private var _moonAge: String
    private var _moonFirstQuarter: Date
    private var _moonFull: Date
    private var _moonNew: Date
    private var _moonPhase: String
    private var _moonState: String
    private var _moonThirdQuarter: Date
    private var _moonlight: Double
    private var _moonrise: String
    private var _moonset: String
    private var _saint: String
    private var _sunrise: String
    private var _sunset: String
    private var _zipCode: String

    /**
     * Only the primary key is built here, as city and zip joined by an underscore (for example
     * "Lyon" and "69000" give "Lyon_69000"); cityName and zipCode themselves keep the empty
     * defaults from the no-argument constructor.
     */
    constructor(cityName: String, zipCode: String) : this() {
        // Lets a Realm-managed proxy attach its context before the id setter runs, so the key is
        // written to the right storage.
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        `realmSet$id`(cityName + "_" + zipCode)
    }

    /**
     * Every field starts non-null: strings empty, dates at the current time, moonlight at 0.0, so
     * the getters below never see an uninitialised value.
     */
    constructor() {
        this._cityName = ""
        this._id = ""
        this._moonAge = ""
        this._moonFirstQuarter = Date()
        this._moonFull = Date()
        this._moonNew = Date()
        this._moonPhase = ""
        this._moonState = ""
        this._moonThirdQuarter = Date()
        this._moonlight = 0.0
        this._moonrise = ""
        this._moonset = ""
        this._saint = ""
        this._sunrise = ""
        this._sunset = ""
        this._zipCode = ""
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        // The defaults are applied a second time through the setters, so a proxy that overrides
        // them also receives the same starting values.
        `realmSet$id`("")
        `realmSet$cityName`("")
        `realmSet$zipCode`("")
        `realmSet$saint`("")
        `realmSet$sunrise`("")
        `realmSet$sunset`("")
        `realmSet$moonState`("")
        `realmSet$moonrise`("")
        `realmSet$moonset`("")
        `realmSet$moonAge`("")
        `realmSet$moonPhase`("")
        `realmSet$moonNew`(Date())
        `realmSet$moonFirstQuarter`(Date())
        `realmSet$moonThirdQuarter`(Date())
        `realmSet$moonFull`(Date())
    }

    var cityName: String
        get() = `realmGet$cityName`()
        set(value) {
            `realmSet$cityName`(value)
        }

    var id: String
        get() = `realmGet$id`()
        set(value) {
            `realmSet$id`(value)
        }

    /**
     * Shortens the stored French wording for display, or returns "-" when nothing is stored.
     */
    var moonAge: String
        get() {
            if (`realmGet$moonAge`().isEmpty()) {
                return "-"
            }

            var moonAge = `realmGet$moonAge`()
            // For example "12 jours 5 heures" becomes "12j5 heures" here, then "12j5h" on the next
            // line.
            moonAge = moonAge.replace(" jours ", "j")
            // The plural " heures" has to be replaced before the singular " heure", otherwise "5
            // heures" would turn into "5hs".
            moonAge = moonAge.replace(" heures", "h")
            moonAge = moonAge.replace(" heure", "h")

            return moonAge
        }
        set(value) {
            `realmSet$moonAge`(value)
        }

    var moonFirstQuarter: Date
        get() = `realmGet$moonFirstQuarter`()
        set(value) {
            `realmSet$moonFirstQuarter`(value)
        }

    var moonFull: Date
        get() = `realmGet$moonFull`()
        set(value) {
            `realmSet$moonFull`(value)
        }

    var moonNew: Date
        get() = `realmGet$moonNew`()
        set(value) {
            `realmSet$moonNew`(value)
        }

    var moonState: String
        get() = `realmGet$moonState`()
        set(value) {
            `realmSet$moonState`(value)
        }

    var moonThirdQuarter: Date
        get() = `realmGet$moonThirdQuarter`()
        set(value) {
            `realmSet$moonThirdQuarter`(value)
        }

    var saint: String
        get() = `realmGet$saint`()
        set(value) {
            `realmSet$saint`(value)
        }

    var sunrise: String
        get() = `realmGet$sunrise`()
        set(value) {
            `realmSet$sunrise`(value)
        }

    var sunset: String
        get() = `realmGet$sunset`()
        set(value) {
            `realmSet$sunset`(value)
        }

    var zipCode: String
        get() = `realmGet$zipCode`()
        set(value) {
            `realmSet$zipCode`(value)
        }

    var moonrise: String
        get() = `realmGet$moonrise`()
        set(value) {
            `realmSet$moonrise`(value)
        }

    var moonset: String
        get() = `realmGet$moonset`()
        set(value) {
            `realmSet$moonset`(value)
        }

    val sunshine: String
        get() { // hour difference (example : 8h55) between sunrise and sunset

            // Both times are parsed as hour-h-minute text such as "07h12"; if either fails to
            // parse, the current time is used in its place.
            val beforeDate = `realmGet$sunrise`().parseDate("HH'h'mm")?: Date()
            val afterDate = `realmGet$sunset`().parseDate("HH'h'mm")?: Date()

            // For example sunrise "07h12" and sunset "20h07" differ by 775 minutes, which gives 12
            // whole hours and 55 minutes, returned as "12h55".
            val different = afterDate.time - beforeDate.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60

            val elapsedMinutes: Long = different / minutesInMilli
            // Minutes are zero-padded to two digits, so 5 minutes shows as "h05" rather than "h5".
            val minutes = String.format("%02d", elapsedMinutes % 60)

            return (elapsedMinutes/60).toString() + "h" + minutes
        }

    val newMoonDate: String
        get() = `realmGet$moonNew`().format("EEE dd/MM\nHH:mm").capitalize(Locale.getDefault())

    val firstQuarterDate: String
        get() = `realmGet$moonFirstQuarter`().format("EEE dd/MM\nHH:mm").capitalize(Locale.getDefault())

    val thirdQuarterDate: String
        get() = `realmGet$moonThirdQuarter`().format("EEE dd/MM\nHH:mm").capitalize(Locale.getDefault())

    val fullMoonDate: String
        get() = `realmGet$moonFull`().format("EEE dd/MM\nHH:mm").capitalize(Locale.getDefault())

    /**
     * An empty stored phase is shown as "-", the same placeholder moonAge uses.
     */
    var moonPhase: String
        get() = if (`realmGet$moonPhase`().isEmpty()) "-" else `realmGet$moonPhase`()
        set(value) {
            `realmSet$moonPhase`(value)
        }

    fun getMoonlightText(): String {
        // Relies on Double.toString, so 0.0 gives "0.0" and 45.5 gives "45.5", with no rounding or
        // unit.
        return `realmGet$moonlight`().toString()
    }

    var moonlight: Double
        get() = `realmGet$moonlight`()
        set(value) {
            `realmSet$moonlight`(value)
        }

    /**
     * The accessors from here down only read or write the private backing fields; the public
     * properties above all go through them rather than touching the fields directly.
     */
    override fun `realmGet$cityName`(): String {
        return this._cityName
    }

    override fun `realmGet$id`(): String {
        return this._id
    }

    override fun `realmGet$moonAge`(): String {
        return this._moonAge
    }

    override fun `realmGet$moonFirstQuarter`(): Date {
        return this._moonFirstQuarter
    }

    override fun `realmGet$moonFull`(): Date {
        return this._moonFull
    }

    override fun `realmGet$moonNew`(): Date {
        return this._moonNew
    }

    override fun `realmGet$moonPhase`(): String {
        return this._moonPhase
    }

    override fun `realmGet$moonState`(): String {
        return this._moonState
    }

    override fun `realmGet$moonThirdQuarter`(): Date {
        return this._moonThirdQuarter
    }

    override fun `realmGet$moonlight`(): Double {
        return this._moonlight
    }

    override fun `realmGet$moonrise`(): String {
        return this._moonrise
    }

    override fun `realmGet$moonset`(): String {
        return this._moonset
    }

    override fun `realmGet$saint`(): String {
        return this._saint
    }

    override fun `realmGet$sunrise`(): String {
        return this._sunrise
    }

    override fun `realmGet$sunset`(): String {
        return this._sunset
    }

    override fun `realmGet$zipCode`(): String {
        return this._zipCode
    }

    override fun `realmSet$cityName`(value: String) {
        this._cityName = value
    }

    override fun `realmSet$id`(value: String) {
        this._id = value
    }

    override fun `realmSet$moonAge`(value: String) {
        this._moonAge = value
    }

    override fun `realmSet$moonFirstQuarter`(value: Date) {
        this._moonFirstQuarter = value
    }

    override fun `realmSet$moonFull`(value: Date) {
        this._moonFull = value
    }

    override fun `realmSet$moonNew`(value: Date) {
        this._moonNew = value
    }

    override fun `realmSet$moonPhase`(value: String) {
        this._moonPhase = value
    }

    override fun `realmSet$moonState`(value: String) {
        this._moonState = value
    }

    override fun `realmSet$moonThirdQuarter`(value: Date) {
        this._moonThirdQuarter = value
    }

    override fun `realmSet$moonlight`(value: Double) {
        this._moonlight = value
    }

    override fun `realmSet$moonrise`(value: String) {
        this._moonrise = value
    }

    override fun `realmSet$moonset`(value: String) {
        this._moonset = value
    }

    override fun `realmSet$saint`(value: String) {
        this._saint = value
    }

    override fun `realmSet$sunrise`(value: String) {
        this._sunrise = value
    }

    override fun `realmSet$sunset`(value: String) {
        this._sunset = value
    }

    override fun `realmSet$zipCode`(value: String) {
        this._zipCode = value
    }

}
