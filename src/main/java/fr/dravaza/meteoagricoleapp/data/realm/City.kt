package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.MIN_DELAY_BEFORE_UPDATE
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/** The id the device's current location always has, so that each new fix replaces it. */
private const val CURRENT_LOCATION_ID = "current_location"

/**
 * A place whose weather is shown: a search result, a favorite or the current location. Its id is
 * name_zipCode (for example "Lyon_69000") unless one is given, and the weather fetched for it hangs
 * on it with the time of each refresh.
 */
@Keep
open class City @JvmOverloads constructor(
    var name: String = "",
    var zipCode: String = "",
    var admin: String = "",
    @PrimaryKey var id: String = "${name}_$zipCode"
) : RealmObject() {

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isFavorite: Boolean = false
    var isCurrentLocation: Boolean = false
    var lastSelection: Date = Date()

    var latestDailyForecastRefresh: Long = 0
    var latestHourlyForecastRefresh: Long = 0
    var latestObservedWeatherRefresh: Long = 0
    var latestTodayDataRefresh: Long = 0
    var latestWeatherAlertsRefresh: Long = 0

    var dailyForecast: DailyForecast? = null
    var hourlyForecast: HourlyForecast? = null
    var observedWeather: ObservedWeather? = null
    var todayData: TodayData? = null
    var weatherAlert: WeatherAlert? = null

    /**
     * A place found from coordinates. The geocoder's postal code is both its admin and zip code.
     */
    constructor(name: String, latitude: Double, longitude: Double, admin: String, currentLocation: Boolean) :
            this(name, admin, admin, if (currentLocation) CURRENT_LOCATION_ID else "${name}_$admin") {
        this.latitude = latitude
        this.longitude = longitude
        this.isCurrentLocation = currentLocation
    }

    /** Number of days in the stored daily forecast. */
    val daysCount: Int get() = dailyForecast?.dailyForecastData?.size ?: 0

    fun needToRefreshDailyData() = isOutdated(latestDailyForecastRefresh)

    fun needToRefreshHourlyData() = isOutdated(latestHourlyForecastRefresh)

    fun needToRefreshObservedWeather() = isOutdated(latestObservedWeatherRefresh)

    fun needToRefreshTodayData() = isOutdated(latestTodayDataRefresh)

    fun needToRefreshWeatherAlerts() = isOutdated(latestWeatherAlertsRefresh)

    fun needDisplayWeatherAlert() = weatherAlert?.alertContent?.isNotEmpty() == true

    /** A refresh older than the minimum delay is due; 0 (never or cleaned) always is. */
    private fun isOutdated(latestRefresh: Long) = Date().time - latestRefresh > MIN_DELAY_BEFORE_UPDATE
}
