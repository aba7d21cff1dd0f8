package app.todaydata

import androidx.recyclerview.widget.RecyclerView
import ext.animateAlpha
import ext.appendPercent
import ext.dpToPixels
import ext.fadeInView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingState
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoon
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonCalendar
import fr.dravaza.meteoagricoleapp.data.ui.RowTodayDataMoonDetails
import rows.RowTodayDataSun
import app.rows.SpaceItem
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData

/**
 * Lambda recevant une [Date] : annule la construction en cours et reconstruit la liste des données du jour
 */
class OnVisibleLambda(private val fragment: TodayDataFragment) : (Date) -> Unit {
    override fun invoke(date: Date) {
        // When the view is not ready, nothing happens and any running build is left alone.
        if (!fragment.isViewReady()) return
        // The previous job is cancelled first, so an earlier build paused in its delay does not
        // resume and notify the adapter over this list.
        fragment.scope.cancel()
        fragment.scope = GlobalScope.launch(Dispatchers.Main) {
            // The list always starts with a 24dp spacer, even when no city is set and the error is
            // shown.
            fragment.items.clear()
            fragment.items.add(SpaceItem(24.dpToPixels()))

            val city = fragment.viewModel.city
            if (city == null) {
                fragment.showNoCityError()
                return@launch
            }

            val todayData = city.todayData
            // Liste non affichée avec les données du jour : on retombe sur l'affichage sans données
            val recyclerView = if (todayData != null) {
                // A detached fragment has a null activity, which leaves every row title null.
                val activity = fragment.activity
                fragment.items.add(
                    RowTodayDataSun(
                        sunrise = todayData.sunrise,
                        sunset = todayData.sunset,
                        sunshine = todayData.sunshine,
                        saint = activity?.getString(R.string.today_data_saint, todayData.saint)
                    )
                )

                fragment.items.add(SpaceItem(36.dpToPixels()))

                val moonState = todayData.moonState
                val moonlight = todayData.moonlight
                // Any state other than "croissante" uses the waning icons. Illumination is split
                // into 25-point bands around the quarters. For example, 40 gives first quarter
                // when waxing and last quarter otherwise. Below 12.5 is new, and 87.5 or more is
                // full.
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

                fragment.items.add(
                    RowTodayDataMoon(
                        moonrise = todayData.moonrise,
                        moonset = todayData.moonset,
                        moonPhase = todayData.moonPhase,
                        moonPhaseIcon = moonIcon
                    )
                )

                fragment.items.add(SpaceItem(28.dpToPixels()))

                val ageData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_age),
                    value = todayData.moonAge
                )

                val lightData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_illuminated),
                    value = todayData.formattedMoonlight,
                    unit = appendPercent("")
                )

                fragment.items.add(RowTodayDataMoonDetails(ageData, lightData))

                fragment.items.add(SpaceItem(40.dpToPixels()))

                val newMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_new),
                    icon = R.drawable.ic_weather_moon_new,
                    value = todayData.newMoonDate
                )
                val halfMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_first_quarter),
                    icon = R.drawable.ic_weather_moon_first_quarter,
                    value = todayData.firstQuarterDate
                )
                val fullMoonData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_full),
                    icon = R.drawable.ic_weather_moon_full,
                    value = todayData.fullMoonDate
                )
                val lastQuartersData = WeatherData(
                    title = activity?.getString(R.string.today_data_moon_third_quarter),
                    icon = R.drawable.ic_weather_moon_last_quarter,
                    value = todayData.thirdQuarterDate
                )

                fragment.items.add(
                    RowTodayDataMoonCalendar(
                        newMoonData,
                        halfMoonData,
                        fullMoonData,
                        lastQuartersData
                    )
                )

                fragment.items.add(SpaceItem(20.dpToPixels()))

                (fragment.findCachedViewById(R.id.todayDataLoading) as LoadingView?)?.also {
                    it.setLoadingState(LoadingState.SUCCESS, null)
                }

                // The loading view reports success before this 300 ms pause, and the adapter is
                // notified only after it. A cancelled build stops here.
                delay(300L)

                fragment.adapter?.notifyDataSetChanged()

                (fragment.findCachedViewById(R.id.todayDataRecyclerView) as RecyclerView?)
                    ?.also { it.fadeInView(duration = 150L) }
            } else {
                null
            }

            if (recyclerView == null) {
                // Without today data the adapter is still notified, so only the spacer shows. If
                // the list view is not found, the no-city error is shown.
                fragment.adapter?.notifyDataSetChanged()
                (fragment.findCachedViewById(R.id.todayDataRecyclerView) as RecyclerView?)
                    ?.also { it.animateAlpha() }
                    ?: fragment.showNoCityError()
            }
        }
    }
}
