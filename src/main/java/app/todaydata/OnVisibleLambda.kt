/*
 * Rebuilds the fragment's list of today's sun and moon rows each time it is invoked with a date,
 * provided the fragment can display data. Each call cancels the fragment's previous job and starts
 * a new coroutine on the main dispatcher, so only the latest build keeps writing into the shared
 * rows list. The coroutine clears rows, reads the selected city, appends spacer, sun, moon,
 * moon-detail and moon-calendar rows from the city's todayData, then notifies the adapter, marks
 * the loading view successful, pauses, notifies again and fades the list in. With no city, or no
 * usable data or list view, it falls back to the no-city error or a plain list animation.
 */
package app.todaydata

import fr.dravaza.meteoagricoleapp.view.today.fragment.TodayDataFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.animateAlpha
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import app.ui.ext.dpToPixels
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoon
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonCalendar
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonDetails
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataSun
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData

/**
 * Lambda recevant une [Date] : annule la construction en cours et reconstruit la liste des données du jour
 */
class OnVisibleLambda(private val fragment: TodayDataFragment) : (Date) -> Unit {
    override fun invoke(date: Date) {
        // When the fragment cannot display data, nothing is cancelled or cleared, so the current
        // rows and any running build stay as they are.
        if (!fragment.canDisplayData()) return
        // Cancelling before job is reassigned keeps an earlier build from carrying on into its
        // second notify and fade-in after this build has cleared rows.
        fragment.job.cancel()
        fragment.job = GlobalScope.launch(Dispatchers.Main) {
            // Because rows is cleared first, every build starts from a 24 dp spacer and holds only
            // its own rows.
            fragment.rows.clear()
            fragment.rows.add(RowSpace(24.dpToPixels()))

            val city = fragment.cityViewModel.getSelectedCity()
            // Without a selected city the list holds only the top spacer, and the coroutine
            // returns before any adapter notify.
            if (city == null) {
                fragment.showNoCityError()
                return@launch
            }

            val todayData = city.todayData
            // Liste non affichée avec les données du jour : on retombe sur l'affichage sans données
            val recyclerView = if (todayData != null) {
                // If activity is null, every title and the saint text become null, and the rows
                // are still added.
                val activity = fragment.activity
                fragment.rows.add(
                    RowTodayDataSun(
                        sunriseHour = todayData.sunrise,
                        sunsetHour = todayData.sunset,
                        sunshine = todayData.sunshine,
                        saint = activity?.getString(R.string.today_data_saint, todayData.saint)
                    )
                )

                fragment.rows.add(RowSpace(36.dpToPixels()))

                val moonState = todayData.moonState
                val moonlight = todayData.moonlight
                // The moonState value "croissante" selects the waxing icons, and any other state
                // selects the waning ones. The cut-offs on moonlight are 12.5, 37.5, 62.5 and
                // 87.5: for example, "croissante" with 40 fails the first two tests and gives
                // first quarter, while another state with 90 passes none and gives full.
                val moonIcon = if (moonState == "croissante") {
                    when {
                        moonlight < 12.5 -> R.drawable.ic_weather_moon_new
                        moonlight < 37.5 -> R.drawable.ic_weather_moon_waxing_crescent
                        moonlight < 62.5 -> R.drawable.ic_weather_moon_first_quarter
                        moonlight < 87.5 -> R.drawable.ic_weather_moon_waxing_gibbous
                        else -> R.drawable.ic_weather_moon_full
                    }
                } else {
                    when {
                        moonlight < 12.5 -> R.drawable.ic_weather_moon_new
                        moonlight < 37.5 -> R.drawable.ic_weather_moon_waning_crescent
                        moonlight < 62.5 -> R.drawable.ic_weather_moon_last_quarter
                        moonlight < 87.5 -> R.drawable.ic_weather_moon_waning_gibbous
                        else -> R.drawable.ic_weather_moon_full
                    }
                }

                fragment.rows.add(
                    RowTodayDataMoon(
                        moonRiseHour = todayData.moonrise,
                        moonSetHour = todayData.moonset,
                        moonPhase = todayData.moonPhase,
                        moonIcon = moonIcon
                    )
                )

                fragment.rows.add(RowSpace(28.dpToPixels()))

                val ageData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_age),
                    dataValue = todayData.moonAge
                )

                val lightData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_illuminated),
                    dataValue = todayData.getMoonlightText(),
                    dataDescription = "".displayPercent()
                )

                fragment.rows.add(RowTodayDataMoonDetails(ageData, lightData))

                fragment.rows.add(RowSpace(40.dpToPixels()))

                // The four calendar entries each pair a title, that phase's icon and its date from
                // todayData, in the order new, first quarter, full, last quarter.
                val newMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_new),
                    titleIcon = R.drawable.ic_weather_moon_new,
                    dataValue = todayData.newMoonDate
                )
                val halfMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_first_quarter),
                    titleIcon = R.drawable.ic_weather_moon_first_quarter,
                    dataValue = todayData.firstQuarterDate
                )
                val fullMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_full),
                    titleIcon = R.drawable.ic_weather_moon_full,
                    dataValue = todayData.fullMoonDate
                )
                val lastQuartersData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_third_quarter),
                    titleIcon = R.drawable.ic_weather_moon_last_quarter,
                    dataValue = todayData.thirdQuarterDate
                )

                fragment.rows.add(
                    RowTodayDataMoonCalendar(
                        newMoonData,
                        halfMoonData,
                        fullMoonData,
                        lastQuartersData
                    )
                )

                fragment.rows.add(RowSpace(20.dpToPixels()))
                // This first notify shows the new rows at once, before the pause.
                fragment.adapter?.notifyDataSetChanged()

                // If the fragment has no view, the loading state is left as it was.
                fragment.view?.findViewById<LoadingView>(R.id.todayDataLoading)?.also {
                    it.setLoadingState(LoadingState.SUCCESS, null)
                }

                // The loading view reports success before this 300 ms pause, and the adapter is
                // notified again after it. A cancelled build stops here.
                delay(300L)

                fragment.adapter?.notifyDataSetChanged()

                // recyclerView takes the result of this chain, so a missing view or list view also
                // leaves it null and sends a completed build into the fallback below.
                fragment.view?.findViewById<RecyclerView>(R.id.todayDataRecyclerView)
                    ?.also { it.showWithFade() }
            } else {
                null
            }

            // Reached when todayData is null or the list view was not found. The adapter is
            // notified anyway, then the list is animated if it exists, and otherwise the no-city
            // error is shown.
            if (recyclerView == null) {
                fragment.adapter?.notifyDataSetChanged()
                fragment.view?.findViewById<RecyclerView>(R.id.todayDataRecyclerView)
                    ?.also { it.animateAlpha() }
                    ?: fragment.showNoCityError()
            }
        }
    }
}
