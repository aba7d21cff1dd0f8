/*
 * Builds the row list for the hourly forecast screen from the shared view model's current city.
 * The list starts with a spacer, then an optional alert slot and the next-hour precipitation
 * button. Hourly rows follow, with a day header at each calendar-day change. The hourly rows are
 * capped at HOURS_TO_SHOW unless showAllHours is set, and the trailing RowPro block appears only
 * when the cap applies. Rows collect in a local list and replace fragment.items in one step after
 * the loading view shows success and a short delay.
 */
package app.forecast

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.core.LoadingState
import app.rows.ItemPosition
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonRain
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import app.rows.SpaceItem
import app.rows.StateFlowSlot
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.ui.ext.fadeInView
import app.ui.ext.formatRelativeDay
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay

class HourlyForecastBuilder(
    private val fragment: HourlyForecastFragment,
    private val showAllHours: Boolean,
) {

    @SuppressLint("NotifyDataSetChanged")
    suspend operator fun invoke() {
        val city = fragment.sharedViewModel.currentCity
        // With no selected city nothing is built and the fragment shows its error instead.
        if (city == null) {
            fragment.showNoCitySelectedError()
            return
        }

        val tmpItems = mutableListOf<Row>()

        // A missing or empty hourly list empties the displayed rows, so rows from an earlier load
        // are not left on screen.
        if (city.hourlyForecast == null ||
            city.hourlyForecast?.hourlyForecastData.isNullOrEmpty()
        ) {
            fragment.items.clear()
            fragment.adapter?.notifyDataSetChanged()
            fragment.view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)
                ?.animateAlpha()
            return
        }

        tmpItems.add(SpaceItem(8.dpToPixels()))

        if (city.needDisplayWeatherAlert()) {
            city.weatherAlert?.let { weatherAlert ->
                tmpItems.add(StateFlowSlot(weatherAlert.createAlertsData()))
            }
        }

        val precipitationType = city.dailyForecast
            ?.dailyForecastData
            ?.firstOrNull()
            ?.precipitationType
        // Snow ("neige" in French) precipitation gets its own icon
        val precipitationIcon = if (precipitationType != null) {
            com.google.common.base.b_2.a(
                if (!precipitationType.contains("snow", ignoreCase = true) &&
                    !precipitationType.contains("neige", ignoreCase = true)
                ) 1 else 2
            )
        } else {
            R.raw.rain
        }

        tmpItems.add(
            RowButtonRain(
                R.string.forecasts_next_hour_precipitation,
                precipitationIcon
            ) {
                // The rain fragment is added only when none tagged "rain_fragment" exists, so
                // repeated taps do not stack copies.
                val homeActivity = fragment.activity as? HomeActivity
                if (homeActivity != null &&
                    homeActivity.supportFragmentManager.findFragmentByTag("rain_fragment") == null
                ) {
                    val mRainForecastFragment = WeatherForecastRainFragment()
                    homeActivity.supportFragmentManager
                        .beginTransaction()
                        .add(0, mRainForecastFragment, "rain_fragment")
                        .setReorderingAllowed(true)
                        .commit()
                }
            }
        )

        // Holds the date of the latest header, starting from the first entry's date or from now if
        // that is missing.
        var rowDate = city.hourlyForecast?.hourlyForecastData?.firstOrNull()?.date ?: Date()

        // Formatting the relative day needs the activity, so a detached fragment gets no headers.
        fragment.activity?.let { act ->
            tmpItems.add(RowHourlyForecastHeader(rowDate.formatRelativeDay(act, true)))
        }

        city.hourlyForecast?.hourlyForecastData
            ?.forEachIndexed { index, hourlyForecastData ->
                if (showAllHours || index < HOURS_TO_SHOW) {
                    val d1 = hourlyForecastData.date
                    val cal1: Calendar = Calendar.getInstance()
                    val cal2: Calendar = Calendar.getInstance()
                    cal1.time = d1
                    cal2.time = rowDate
                    // For example, 23:00 followed by 00:00 the next day differ in DAY_OF_YEAR, so
                    // a header goes in before the midnight row. The YEAR check keeps the same
                    // day-of-year in different years apart.
                    val sameDay = cal1.get(Calendar.DAY_OF_YEAR) ==
                            cal2.get(Calendar.DAY_OF_YEAR) &&
                            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)

                    if (!sameDay) {
                        rowDate = hourlyForecastData.date
                        // The row just before a new header is set to NONE, as the final hourly row
                        // is below.
                        val previousItem = tmpItems.lastOrNull()
                        previousItem?.position = ItemPosition.NONE

                        fragment.activity?.let { act ->
                            val rowHeader = RowHourlyForecastHeader(rowDate.formatRelativeDay(act, true))
                            tmpItems.add(rowHeader)
                        }
                    }

                    // The forced non-null holds because the empty check above returned early
                    // otherwise.
                    val rowHourlyForecast = RowHourlyForecast(
                        city.hourlyForecast!!,
                        hourlyForecastData
                    )

                    // The comparison uses the full list size, not the cap: with 72 entries only
                    // index 71 gets NONE.
                    rowHourlyForecast.position = if (index < (city.hourlyForecast?.hourlyForecastData?.size ?: 0) - 1) {
                        ItemPosition.CENTER
                    } else {
                        ItemPosition.NONE
                    }

                    tmpItems.add(rowHourlyForecast)
                }
            }

        tmpItems.add(SpaceItem(8.dpToPixels()))
        if (!showAllHours) {
            tmpItems.lastOrNull()?.position = ItemPosition.NONE
            val rowPro = RowPro {
                (fragment.activity as? HomeActivity)?.showHome()
            }
            tmpItems.add(SpaceItem(8.dpToPixels()))
            tmpItems.add(rowPro)
            tmpItems.add(SpaceItem(16.dpToPixels()))
        }

        fragment.view
            ?.findViewById<LoadingView>(R.id.weatherForecastHourlyLoading)
            ?.setLoadingState(LoadingState.SUCCESS)

        // This pause matches the 150 ms fade-in below.
        delay(150L)

        // The clear-and-add happens in one step after building, so the adapter never sees a
        // half-built list.
        fragment.items.clear()
        fragment.items.addAll(tmpItems)
        fragment.adapter?.notifyDataSetChanged()

        fragment.view
            ?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)
            ?.fadeInView(duration = 150L)
            ?: fragment.showNoCitySelectedError()
    }
}

// Hours listed when not all hours are requested
private const val HOURS_TO_SHOW = 48
