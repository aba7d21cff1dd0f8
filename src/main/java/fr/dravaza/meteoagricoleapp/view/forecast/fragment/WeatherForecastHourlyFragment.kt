/*
 * Shows the selected city's hourly forecast as a scrolling list of rows, grouped under sticky day
 * headers. onViewCreated sets up the RecyclerView over the shared rows list, along with
 * pull-to-refresh and view-model observers. City changes, resumes and swipes go through
 * loadHourlyForecast, which fetches data through HourlyForecastsManager and hands successful
 * results to CityViewModel. Changes to pro status, the hourly forecast and weather alerts trigger
 * buildRows. buildRows assembles a new list in a main-thread coroutine and swaps it into rows
 * after a short delay. The job field ensures that a newer build cancels any older one still
 * waiting.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.dravaza.meteoagricoleapp.BuildConfig
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.HourlyForecastsManager
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonRain
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.data.ui.RowWeatherAlerts
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.enums.PrecipitationType
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.extension.px
import fr.dravaza.meteoagricoleapp.util.extension.getReadableDate
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.extension.isSameDay
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import stickyheader.RowAdapter
import stickyheader.StickyHeaderDecoration
import app.forecast.IsTextItemAt
import app.forecast.SetItemVisibility
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WeatherForecastHourlyFragment : CoreFragment() {

    companion object {

        const val NO_VALUE = 0
    }

    private val cityViewModel: CityViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * Set by scrollToTop and read once in onResume, which scrolls to the top again and clears the
     * flag.
     */
    private var shouldScrollToTop = false
    /**
     * Created in onViewCreated. Every use is a safe call, so a notification issued before the view
     * exists does nothing.
     */
    private var adapter: RowAdapter? = null
    /**
     * The same list instance is handed to RowAdapter, so any change here must be followed by
     * notifyDataSetChanged for the adapter to see it.
     */
    val rows = ArrayList<Row>()
    /**
     * Starts as a fresh Job, so the first cancel in buildRows has something to act on before any
     * build has been launched.
     */
    private var job: Job = Job()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weather_forecast_hourly, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RowAdapter(rows)
        requireView().findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.setHasFixedSize(true)
            it.adapter = adapter
        }

        // Day headers stick to the top while their hours scroll under them; the header row under the
        // sticky copy is hidden.
        val headerItemDecoration = StickyHeaderDecoration(
            requireView().findViewById(R.id.weatherForecastHourlyRecyclerView),
            isHeader = IsTextItemAt(this)
        )
        // The listener and the header check both receive the fragment itself rather than the row
        // list.
        headerItemDecoration.headerListener = SetItemVisibility(this)

        requireView().findViewById<RecyclerView>(
            R.id.weatherForecastHourlyRecyclerView
        )?.addItemDecoration(headerItemDecoration)

        // Keeps the left, top and right padding and sets only the bottom padding to
        // AdsManager.bottomPadding. onAdHeightChanged repeats the same call when that value may
        // have changed.
        requireView().findViewById<RecyclerView>(
            R.id.weatherForecastHourlyRecyclerView
        )?.setPadding(
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingLeft,
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingTop,
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingRight,
            AdsManager.bottomPadding
        )

        requireView().findViewById<SwipeRefreshLayout>(
            R.id.weatherForecastHourlySwipeRefresh
        ).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryDefault))

        // A swipe forces a fetch without the loading view, because the swipe spinner already shows
        // progress. isRefreshing is reset either in the fetch callback or on the no-city path.
        requireView().findViewById<SwipeRefreshLayout>(
            R.id.weatherForecastHourlySwipeRefresh
        ).setOnRefreshListener({
            loadHourlyForecast(showLoading = false, forceRefresh = true)
        })

        // Pro status changes what buildRows produces: the hour cap and the subscription row.
        // buildRows reads the status from CorePreferences, not from this LiveData value.
        subscriptionViewModel.isPro.observe(viewLifecycleOwner) {
            buildRows()
        }

        // A city change fetches only when that city's hourly data needs a refresh, since
        // forceRefresh is false here.
        cityViewModel.selectedCityChanged.observe(viewLifecycleOwner) {
            loadHourlyForecast(showLoading = true, forceRefresh = false)
        }

        cityViewModel.hourlyForecastUpdated.observe(viewLifecycleOwner) {
            buildRows()
        }

        cityViewModel.weatherAlertUpdated.observe(viewLifecycleOwner) {
            buildRows()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldScrollToTop) {
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            )?.scrollToPosition(0)
            shouldScrollToTop = false
        }
        // Data that has gone stale while the fragment was paused is refetched with the loading
        // view shown.
        if (cityViewModel.getSelectedCity()?.needToRefreshHourlyData() == true) {
            loadHourlyForecast(showLoading = true, forceRefresh = true)
        }
    }

    override fun onDestroyView() {
        // Cancels any row build still waiting, so it never touches a view that is gone.
        job.cancel()
        super.onDestroyView()
    }

    /**
     * A second cancel is harmless: cancelling an already-cancelled Job has no effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Reapplies the same bottom padding as onViewCreated, using the current
     * AdsManager.bottomPadding.
     */
    override fun onAdHeightChanged() {
        super.onAdHeightChanged()
        requireView().findViewById<RecyclerView>(
            R.id.weatherForecastHourlyRecyclerView
        )?.setPadding(
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingLeft,
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingTop,
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            ).paddingRight,
            AdsManager.bottomPadding
        )
    }

    private fun buildRows() {
        // Returns before the previous job is cancelled, so a build already waiting keeps running
        // when display is not possible.
        if (!canDisplayData()) {
            return
        }

        // Falls back to non-pro when the fragment has no context.
        val isPro = context?.let {
            CorePreferences(it).isPro()
        } ?: false

        // Only the newest build writes rows. The coroutine runs on Main and its only suspension
        // point is delay(150), so a cancelled build stops there before touching rows.
        job.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            val rowsTemp = ArrayList<Row>()
            val city = cityViewModel.getSelectedCity()
            if (city == null) {
                showLoadingError()
                return@launch
            }

            // Missing or empty hourly data clears the list right away and hides it, with no delay.
            if (city.hourlyForecast?.hourlyForecastData.isNullOrEmpty()) {
                rows.clear()
                adapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(
                    R.id.weatherForecastHourlyRecyclerView
                )?.hideWithFade()
                return@launch
            }

            // The list is framed by 8 px spacer rows at the top and bottom.
            rowsTemp.add(RowSpace(8.px))

            if (city.needDisplayWeatherAlert()) {
                city.weatherAlert?.createAlertsData()?.let { alerts ->
                    val weatherAlertRow = RowWeatherAlerts(alerts)
                    rowsTemp.add(weatherAlertRow)
                }
            }

            // Defaults to the rain animation and switches to the animation of the first daily
            // forecast's precipitation type when one is set.
            var rainAnimation = R.raw.rain
            city.dailyForecast?.dailyForecastData?.firstOrNull()?.precipitationType?.let { it ->
                val precipitationType = PrecipitationType.getType(it)
                rainAnimation = precipitationType.animationRes
            }

            // Add next hour precipitation button
            rowsTemp.add(
                RowButtonRain(
                    R.string.forecasts_next_hour_precipitation,
                    rainAnimation,
                ) {
                    (activity as? HomeActivity)?.openRainForecast()
                }
            )

            // Tracks the day of the last header added. It starts at the first item's date, or the
            // current time if that is missing, and the first header is added for that day.
            var currentDate = city.hourlyForecast?.hourlyForecastData?.firstOrNull()?.date ?: Date()
            activity?.let { a ->
                rowsTemp.add(RowHourlyForecastHeader(currentDate.getReadableDate(a, true)))
            }

            // Add items; non-pro users only get the first 48 entries
            city.hourlyForecast?.hourlyForecastData?.forEachIndexed { i, item ->
                if (isPro || i < 48) {
                    // When the day changes, the previous row's separator is cleared so no line
                    // sits above the new header. A header for the new day is then added before the
                    // row.
                    if (!item.date.isSameDay(currentDate)) {
                        currentDate = item.date
                        rowsTemp.lastOrNull()?.separator = RowSeparator.NONE
                        activity?.let { a ->
                            rowsTemp.add(RowHourlyForecastHeader(currentDate.getReadableDate(a, true)))
                        }
                    }

                    val row = RowHourlyForecast(city.hourlyForecast!!, item)
                    // For example, with 100 items a non-pro user gets CENTER on indices 0 to 46
                    // and NONE on 47, the last row shown. A pro user gets CENTER on 0 to 98 and
                    // NONE on 99.
                    row.separator = if (i < city.hourlyForecast!!.hourlyForecastData.size - 1 && (isPro || i < 47)) {
                        RowSeparator.CENTER
                    } else {
                        RowSeparator.NONE
                    }

                    rowsTemp.add(row)
                }
            }

            rowsTemp.add(RowSpace(8.px))

            // The subscription row appears only for non-pro users on the "google" build flavor.
            // The trailing spacer loses its separator, and the promo is wrapped in its own 8 px
            // and 16 px spacers.
            if (!isPro && BuildConfig.FLAVOR == "google") {
                rowsTemp.lastOrNull()?.separator = RowSeparator.NONE
                val rate = RowPro {
                    (activity as? HomeActivity)?.openSubscription()
                }
                rowsTemp.add(RowSpace(8.px))
                rowsTemp.add(rate)
                rowsTemp.add(RowSpace(16.px))
            }

            // Bind loading view
            requireView().findViewById<LoadingView>(
                R.id.weatherForecastHourlyLoading
            )?.setLoadingState(LoadingState.SUCCESS)

            // Add a little delay
            delay(150)

            // Display rows
            rows.clear()
            // The rows are swapped only after the delay, so the loading view is already set to
            // SUCCESS while the old rows are still displayed.
            rows.addAll(rowsTemp)
            adapter?.notifyDataSetChanged()
            // The elvis falls back to the error state when the RecyclerView lookup returns null.
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            )?.showWithFade() ?: showLoadingError()
        }
    }

    private fun showLoadingError() {
        // Skips the update when the fragment is not attached, because requireView and getString
        // need it.
        if (!isAdded || isDetached) {
            return
        }

        // Always shows the no-city message, whichever caller reached this point.
        rows.clear()
        adapter?.notifyDataSetChanged()
        requireView().findViewById<LoadingView>(
            R.id.weatherForecastHourlyLoading
        )?.setLoadingState(
            LoadingState.ERROR,
            getString(R.string.error_no_city_selected)
        )
    }

    private fun loadHourlyForecast(showLoading: Boolean, forceRefresh: Boolean) {
        val city = cityViewModel.getSelectedCity()
        // Without a city, the error is shown and the swipe spinner is stopped, so a
        // pull-to-refresh does not spin forever.
        if (city == null) {
            showLoadingError()
            requireView().findViewById<SwipeRefreshLayout>(
                R.id.weatherForecastHourlySwipeRefresh
            ).isRefreshing = false
            return
        }

        // Fresh data is left alone unless the caller forces a fetch.
        if (!city.needToRefreshHourlyData() && !forceRefresh) {
            return
        }

        if (showLoading) {
            // Hide rows while loading
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            )?.hideWithFade()

            requireView().findViewById<LoadingView>(
                R.id.weatherForecastHourlyLoading
            )?.setLoadingState(LoadingState.LOADING)
        }

        // No fetch starts without an activity. The callback re-checks canDisplayData because the
        // fragment may have been torn down while the request was running.
        activity?.let { fragmentActivity ->
            HourlyForecastsManager.getHourlyForecast(fragmentActivity, city) { success, hourlyForecast, error ->
                if (canDisplayData()) {
                    if (success && hourlyForecast != null) {
                        // Rows are not touched here. setHourlyForecastUpdated is called only when
                        // createOrUpdateHourlyForecast returns a non-null result.
                        cityViewModel.createOrUpdateHourlyForecast(city, hourlyForecast)?.let {
                            cityViewModel.setHourlyForecastUpdated(Date())
                        }
                    } else {
                        // On failure, the list and the city's stored hourly forecast are cleared,
                        // and the error's own message is shown in the loading view.
                        rows.clear()
                        adapter?.notifyDataSetChanged()
                        cityViewModel.cleanHourlyForecast(city)
                        activity?.let {
                            requireView().findViewById<LoadingView>(
                                R.id.weatherForecastHourlyLoading
                            )?.setLoadingState(LoadingState.ERROR, error.getMessage(it))
                        }
                    }
                    // The swipe spinner stops in both branches, but only when canDisplayData
                    // passed.
                    requireView().findViewById<SwipeRefreshLayout>(
                        R.id.weatherForecastHourlySwipeRefresh
                    ).isRefreshing = false
                }
            }
        }
    }

    /**
     * Scrolls immediately and also sets shouldScrollToTop, so the next onResume scrolls to the top
     * once more.
     */
    fun scrollToTop(withAnimation: Boolean = false) {
        if (withAnimation) {
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            )?.smoothScrollToPosition(0)
        } else {
            requireView().findViewById<RecyclerView>(
                R.id.weatherForecastHourlyRecyclerView
            )?.scrollToPosition(0)
        }
        shouldScrollToTop = true
    }
}
