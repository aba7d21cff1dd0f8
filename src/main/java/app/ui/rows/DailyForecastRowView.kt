/*
 * Binds a daily forecast row: a date header, four weather tiles (conditions, temperatures,
 * precipitation, wind) and, only for a pro user, three more tiles (ETP, radiation, spray) shown or
 * hidden together through one Group. Each tile gets a WeatherData built from the row's
 * dailyForecastData and a click handler. The handler is either a lambda that opens
 * DataDetailsActivity or a DetailsClickListener given this view and a tile index. findCachedView
 * keeps child views in viewCache, so repeated binds of the same view skip findViewById.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import app.premium.PreferencesStore
import app.rows.Row
import app.rows.RowDailyForecast
import app.rows.WeatherData
import app.rowtypes.RowType
import app.ui.ext.formatRelativeDay
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.TouchableLayout
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoMoreView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeIconView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeTextView
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity

internal class DailyForecastRowView(context: Context) : RowView(context, RowType.DAILY_FORECAST) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        // super.bindRow runs for every row, but the rest runs only for a RowDailyForecast; any
        // other row type leaves the child views as an earlier bind set them.
        if (row !is RowDailyForecast) return
        findCachedView<AppCompatTextView>(R.id.rowDailyForecastDate)!!.text =
            row.dailyForecastData.date.formatRelativeDay(context, pro = false)
        // Compact rows drop the date header entirely; GONE, not INVISIBLE, so the header takes no
        // space.
        findCachedView<FrameLayout>(R.id.rowDailyForecastHeader)!!.visibility = if (row.displayCompact) View.GONE else View.VISIBLE

        // Weather information

        with(row.dailyForecastData) {
            // The same weather image fills both image slots, and this same object is what the
            // click below passes to DataDetailsActivity, so the tile and the details screen show
            // identical data.
            val dataWeather = WeatherData(
                image1 = weatherImage,
                image2 = weatherImage,
                text1 = weatherDescription,
                text2 = context.getString(R.string.common_conditions)
            )
            findCachedView<DataLargeIconView>(R.id.rowDailyForecastWeatherIcon)!!
                .apply {
                    setWeatherData(dataWeather)
                }
                .setOnClickListener {
                    DataDetailsActivity.start(
                        context = context,
                        data = dataWeather
                    )
                }
            val dataTemperature = WeatherData(
                text3 = tempMax,
                text1 = getTempMin(withDegree = true, context = context)
            )
            // The index given to DetailsClickListener names the tile: 0 here, then 1 for
            // precipitation, 2 for ETP, 3 for radiation and 4 for spray.
            findCachedView<DataLargeTextView>(R.id.rowDailyForecastWeatherTemperatures)!!
                .apply {
                    setWeatherData(dataTemperature)
                }
                .setOnClickListener(DetailsClickListener(this@DailyForecastRowView, this, 0))
            val dataPrecipitation = WeatherData(
                image1 = precipitationIcon,
                text1 = precipitation,
                text2 = precipitationProbability,
                tintColor = precipitationLevelColor
            )
            findCachedView<DataInfoView>(R.id.rowDailyForecastWeatherPrecipitation)!!
                .apply {
                    setWeatherData(dataPrecipitation)
                }
                .setOnClickListener(DetailsClickListener(this@DailyForecastRowView, this, 1))
            // Copied to a local so the tile and the click lambda below both use the color read at
            // bind time, rather than reading the property again on click.
            val windLevelColor = windLevelColor
            val dataWind = WeatherData(
                image1 = windDirectionImage,
                text1 = windSpeed,
                text2 = windSpeedMax,
                text3 = windDirection,
                secondaryColor = windLevelColor
            )
            findCachedView<DataInfoMoreView>(R.id.rowDailyForecastWeatherWind)!!
                .apply {
                    setWeatherData(dataWind)
                }
                .setOnClickListener {
                    // Built anew on each click instead of reusing dataWind: the two speeds are
                    // joined into one text, so "12 km/h" and "30 km/h" give "12 km/h / 30 km/h",
                    // and the wind color becomes the tint.
                    DataDetailsActivity.start(
                        context = context,
                        data = WeatherData(
                            image2 = windDirectionImage,
                            text1 = "$windSpeed / $windSpeedMax",
                            text2 = context.getString(R.string.forecasts_details_wind),
                            tintColor = windLevelColor
                        )
                    )
                }


            // Pro data

            if (PreferencesStore(context).isPro()) {
                // PreferencesStore is constructed on every bind; the Group shows or hides all the
                // views it references at once, so the three pro tiles appear together.
                findCachedView<Group>(R.id.rowDailyForecastWeatherProData)!!.visibility = View.VISIBLE
                val dataETP = WeatherData(
                    text2 = context.getString(R.string.common_etp),
                    image1 = R.drawable.ic_weather_water_raise,
                    text1 = etp
                )
                findCachedView<DataInfoView>(R.id.rowDailyForecastWeatherETP)!!
                    .apply {
                        setWeatherData(dataETP)
                    }
                    .setOnClickListener(DetailsClickListener(this@DailyForecastRowView, this, 2))
                val dataRadiation = WeatherData(
                    text2 = context.getString(R.string.common_radiation),
                    image1 = R.drawable.ic_weather_sun_clear,
                    text1 = radiation
                )
                findCachedView<DataInfoView>(R.id.rowDailyForecastWeatherRadiation)!!
                    .apply {
                        setWeatherData(dataRadiation)
                    }
                    .setOnClickListener(DetailsClickListener(this@DailyForecastRowView, this, 3))

                val dataSpray = WeatherData(
                    image1 = R.drawable.ic_spray,
                    text1 = sprayAdvise,
                    text2 = sprayRisk,
                    tintColor = sprayImageColor
                )
                findCachedView<DataInfoView>(R.id.rowDailyForecastWeatherSpray)!!
                    .apply {
                        setWeatherData(dataSpray)
                    }
                    .setOnClickListener(DetailsClickListener(this@DailyForecastRowView, this, 4))
            } else {
                // Only the Group is hidden; the pro tiles keep whatever data and listeners an
                // earlier pro bind gave them.
                findCachedView<Group>(R.id.rowDailyForecastWeatherProData)!!.visibility = View.GONE
            }
        }

        findCachedView<TouchableLayout>(R.id.rowDailyForecastMore)!!.setOnClickListener(ButtonClickListener(row, 1))
    }

    /**
     * Returns the cached view when it is already a V; otherwise it calls findViewById and caches
     * any non-null result. A missing id gives null, which the !! at each call site turns into a
     * NullPointerException.
     */
    fun <V : View> findCachedView(viewId: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? V ?: findViewById<V?>(viewId)?.also { viewCache[viewId] = it }
    }

}
