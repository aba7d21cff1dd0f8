/*
 * Fills an hourly forecast row. bindRow takes a RowHourlyForecast, reads its hourlyForecastData
 * and writes formatted values into a time tag and six data cells, each found through
 * findCachedView. Every cell gets a click listener built from this row and that same hourly data
 * object. A spray section is filled and shown only when PreferencesStore reports a pro user, and
 * hidden otherwise. findCachedView keeps each child in viewCache after its first lookup, so later
 * binds skip findViewById.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.premium.PreferencesStore
import app.rows.Row
import app.rows.RowHourlyForecast
import app.rows.WeatherData
import app.rowtypes.RowType
import app.ui.ext.formatShortTime
import app.ui.ext.tint
import com.fenmelio.appconsentv3.ui.ui.consentable.detail.c_2
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoMoreView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeIconView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeTextView
import fr.dravaza.meteoagricoleapp.util.ui.view.InfoTagView

class HourlyForecastRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.HOURLY_FORECAST) {
    companion object {
        const val ZERO = 0
    }

    /**
     * Maps a view id to the child found for it. It is filled lazily by findCachedView and never
     * cleared, so it lives as long as this row view.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * super.bindRow runs first for every row. A row of any other type stops after that call. Each
     * !! below throws if the inflated layout lacks that id.
     */
    override fun bindRow(row: Row) {
        super.bindRow(row)
        (row as? RowHourlyForecast)?.let {
            // with makes the hourly data the receiver, so bare names such as weatherImage read its
            // properties, and this@with hands that same object to the listeners.
            with(it.hourlyForecastData) {
                findCachedView<InfoTagView>(R.id.rowHourlyForecastHour)!!.bind(R.drawable.ic_time, date.formatShortTime(), R.color.statusValid)

                // The same weatherImage feeds both the icon and the background of the large icon
                // cell.
                val weatherData = WeatherData(
                    image = weatherImage,
                    backgroundImage = weatherImage,
                    primaryValue = weatherDescription,
                    secondaryValue = context.getString(R.string.common_conditions)
                )
                findCachedView<DataLargeIconView>(R.id.rowHourlyForecastWeatherIcon)!!.apply {
                    setWeatherData(weatherData)
                    // The last argument differs per cell: 0 for the icon, 1 for temperatures, 2
                    // for precipitation, 3 for cloudiness and 4 for humidity.
                    setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, this@with, 0))
                }

                findCachedView<DataLargeTextView>(R.id.rowHourlyForecastWeatherTemperatures)!!.apply {
                    setWeatherData(
                        WeatherData(
                            title = temperatureText,
                            primaryValue = temperatureFeelsLikeText,
                        )
                    )
                    setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, this@with, 1))
                }

                findCachedView<DataInfoView>(R.id.rowHourlyForecastWeatherPrecipitation)!!.apply {
                    setWeatherData(
                        WeatherData(
                            image = precipitationIcon,
                            primaryValue = precipitationText,
                            secondaryValue = precipitationProbabilityText,
                            levelColor = precipitationLevelColor
                        )
                    )
                    setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, this@with, 2))
                }

                findCachedView<DataInfoMoreView>(R.id.rowHourlyForecastWeatherWind)!!.apply {
                    setWeatherData(
                        WeatherData(
                            secondaryColor = windLevelColor,
                            title = windDirection,
                            image = windDirectionImage,
                            primaryValue = windSpeedText,
                            secondaryValue = windSpeedMaxText,
                        )
                    )
                    setOnClickListener(c_2(this@HourlyForecastRowView, this@with, windLevelColor, 4))
                }

                findCachedView<DataInfoView>(R.id.rowHourlyForecastWeatherCloudiness)!!.apply {
                    setWeatherData(
                        WeatherData(
                            image = R.drawable.ic_weather_cloudy,
                            primaryValue = cloudinessText,
                            secondaryValue = this@HourlyForecastRowView.context.getString(R.string.common_cloudiness_short)
                        )
                    )

                    setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, this@with, 3))
                }

                findCachedView<DataInfoView>(R.id.rowHourlyForecastWeatherHumidity)!!.apply {
                    setWeatherData(
                        WeatherData(
                            image = R.drawable.ic_weather_humidity,
                            primaryValue = humidityText,
                            secondaryValue = this@HourlyForecastRowView.context.getString(R.string.common_humidity)
                        )
                    )
                    setOnClickListener(HourlyDetailsClickListener(this@HourlyForecastRowView, this@with, 4))
                }
                // Visibility is set in both branches on every bind, so a previous bind's spray
                // state never carries over. GONE also removes the section's space from the layout.
                if (PreferencesStore(context).isPro()) {
                    findCachedView<AppCompatImageView>(R.id.rowHourlyForecastSprayImage)!!
                        .setImageResource(R
                            .drawable.ic_spray)
                    // The tint is applied after the drawable is set, so it colours the spray icon
                    // with sprayImageColor.
                    findCachedView<AppCompatImageView>(R.id.rowHourlyForecastSprayImage)!!
                        .tint(sprayImageColor)
                    findCachedView<AppCompatTextView>(R.id.rowHourlyForecastSprayTitle)!!
                        .text = getSprayAdvise(context)
                    findCachedView<AppCompatTextView>(R.id.rowHourlyForecastSpraySubtitle)!!
                        .text = sprayRisk
                    findCachedView<LinearLayout>(R.id.rowHourlyForecastSprayLayout)!!.visibility = View.VISIBLE
                } else {
                    findCachedView<LinearLayout>(R.id.rowHourlyForecastSprayLayout)!!.visibility = View.GONE
                }
            }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // A missing id is not stored. Such a lookup goes back to findViewById on every call and
        // returns null.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked because of erasure, so a wrong T fails only where the caller uses
        // the result, not here.
        return view as T?
    }

}
