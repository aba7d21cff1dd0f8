/*
 * Shows the selected city's daily forecasts as rows in a pull-to-refresh RecyclerView.
 * loadDailyForecasts builds rows from the forecast already stored on the city: an optional alert
 * row, one row per day, and a subscription offer for non-pro users. It then swaps them into the
 * rows list that the adapter reads. refreshDailyForecasts fetches fresh data through
 * DailyForecastsManager and stores it through CityViewModel, then signals dailyForecastUpdated,
 * whose observer rebuilds the rows. Each rebuild cancels the previous load job, so an older
 * rebuild cannot overwrite a newer one.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.DailyForecastsManager
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.data.ui.RowWeatherAlerts
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.extension.px
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel
import java.util.Date
import kotlinx.android.synthetic.main.fragment_weather_forecast_daily.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WeatherForecastDailyFragment : CoreFragment() {

    private val cityViewModel: CityViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    private var adapter: RowAdapter? = null
    /**
     * The adapter keeps this exact list instance, so it is cleared and refilled in place rather
     * than replaced, and notifyDataSetChanged is enough to redraw.
     */
    private var rows = arrayListOf<Row>()

    /**
     * Starts as an empty Job, so the cancel before the first launch in loadDailyForecasts has
     * nothing to stop.
     */
    private var loadJob: Job = Job()

    /**
     * Set by scrollToTop so that the next onResume scrolls back to the top once more, then
     * cleared.
     */
    private var scrollToTopOnResume = false

    companion object {
        private const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_weather_forecast_daily, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RowAdapter(rows)
        this.weatherForecastDailyRecyclerView.layoutManager = LinearLayoutManager(this.requireContext())

        this.weatherForecastDailyRecyclerView.setHasFixedSize(true)

        weatherForecastDailyRecyclerView.adapter = adapter

        // The list starts invisible, and loadDailyForecasts fades it in with showWithFade only
        // after rows are filled.
        weatherForecastDailyRecyclerView.alpha = 0f

        // Bottom padding follows AdsManager.bottomPadding, and onAdHeightChanged applies it again
        // when the ad height changes.
        this.weatherForecastDailyRecyclerView.setPadding(
            this.weatherForecastDailyRecyclerView.paddingLeft,
            this.weatherForecastDailyRecyclerView.paddingTop,
            this.weatherForecastDailyRecyclerView.paddingRight,
            AdsManager.bottomPadding
        )

        this.weatherForecastDailySwipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.primaryDefault
            )
        )
        // A manual pull always shows the loading state and forces a request, even when
        // needToRefreshDailyData is false.
        this.weatherForecastDailySwipeRefresh.setOnRefreshListener {
            this.refreshDailyForecasts(true, true)
        }

        // The emitted value is ignored, because loadDailyForecasts reads pro status from
        // CorePreferences itself.
        this.subscriptionViewModel.isPro.observe(this.viewLifecycleOwner, Observer {
            this.loadDailyForecasts()
        })

        // A new city jumps to the top and redraws from stored data at once. It then requests data
        // without hiding the list, and only if the city's data needs refreshing, since force is
        // false.
        this.cityViewModel.selectedCityChanged.observe(this.viewLifecycleOwner, Observer {
            this.weatherForecastDailyRecyclerView.scrollToPosition(0)
            this.loadDailyForecasts()
            this.refreshDailyForecasts(false, false)
        })

        // Fires after refreshDailyForecasts stores a new forecast, which closes the loop from
        // network to rows.
        this.cityViewModel.dailyForecastUpdated.observe(this.viewLifecycleOwner, Observer {
            this.weatherForecastDailyRecyclerView.scrollToPosition(0)
            this.loadDailyForecasts()
        })

        this.cityViewModel.weatherAlertUpdated.observe(this.viewLifecycleOwner, Observer {
            this.loadDailyForecasts()
        })
    }

    private fun loadDailyForecasts() {

        if (!this.canDisplayData()) { return }

        // Get pro status
        var isPro: Boolean = false
        // With no context, isPro stays false, so the non-pro layout (day limit plus offer) is
        // built.
        context?.let {
            isPro = CorePreferences(it).isPro()
        }

        // Version With Coroutines
        this.loadJob.cancel()
        // Runs on the main thread so it can touch views and rows directly. The cancel just before
        // it means a rebuild suspended in its delay is dropped when a newer one starts.
        this.loadJob = GlobalScope.launch(Dispatchers.Main) {

            val computedRows: ArrayList<Row> = arrayListOf()

            // Get City
            val city = cityViewModel.getSelectedCity()
            // With no selected city, the list is emptied and the error state shows the no-city
            // message.
            if (city == null) {
                this@WeatherForecastDailyFragment.showLoadError()
                return@launch
            }

            // Load weather forecasts
            val dailyForecastData = city.dailyForecast?.dailyForecastData
            // With no stored days, the list is emptied and hidden, and the loading view is left in
            // whatever state it had.
            if (dailyForecastData == null || dailyForecastData.isEmpty()) {
                this@WeatherForecastDailyFragment.rows.clear()
                adapter?.notifyDataSetChanged()
                this@WeatherForecastDailyFragment.weatherForecastDailyRecyclerView?.hideWithFade()
                return@launch
            }

            // Alerts
            if (city.needDisplayWeatherAlert()) {
                // The alert row is added first, so it sits above the day rows.
                city.weatherAlert?.let {
                    computedRows.add(
                        RowWeatherAlerts(
                            it.createAlertsData()
                        )
                    )
                }
            }

            // Every days
            val dailyForecast = city.dailyForecast ?: return@launch
            // Pro users get every day, while others get only indexes 0 to 9, which is at most 10
            // day rows.
            city.dailyForecast?.dailyForecastData?.forEachIndexed { index, dailyForecastData ->
                if (isPro || index < 10) {

                    computedRows.add(
                        RowDailyForecast(
                            dailyForecastData
                        ) {
                            (activity as? HomeActivity)?.openDailyForecastDetails(
                                dailyForecast,
                                dailyForecastData
                            )
                        }.also {
                            it.separator = if (index < city.daysCount - 1) RowSeparator.CENTER else RowSeparator.NONE
                        }
                    )

                }
            }

            // Subscription offer
            if (!isPro && "google" == "google") {
                // The last row before the offer loses its separator, and the offer is framed by an
                // 8px space above and a 16px space below.
                computedRows.lastOrNull()?.separator = RowSeparator.NONE
                val rowPro = RowPro {
                    (activity as? HomeActivity)?.openSubscription()
                }
                computedRows.add(
                    8.px.let {
                        RowSpace(
                            it
                        )
                    }
                )
                computedRows.add(rowPro)
                computedRows.add(
                    16.px.let {
                        RowSpace(
                            it
                        )
                    }
                )
            }

            // Show loading view
            this@WeatherForecastDailyFragment.weatherForecastDailyLoading?.setLoadingState(LoadingState.SUCCESS)

            // Force a delay
            delay(150)

            // Show rows
            this@WeatherForecastDailyFragment.rows.clear()
            // Rows are replaced only after the delay. If this job is cancelled during the delay,
            // the current rows stay untouched.
            this@WeatherForecastDailyFragment.rows.addAll(computedRows)
            adapter?.notifyDataSetChanged()
            // The synthetic view property is null once the view is gone, which falls through to
            // showLoadError. That call then does nothing if the fragment is no longer added.
            weatherForecastDailyRecyclerView?.let {

                it.showWithFade()

            } ?: run {
                this@WeatherForecastDailyFragment.showLoadError()
            }
        }
    }

    private fun showLoadError() {
        // getString needs an attached context, so this guard stops it throwing after the fragment
        // leaves its activity.
        if (!this.isAdded || this.isDetached) return
        this.rows.clear()
        adapter?.notifyDataSetChanged()
        this.weatherForecastDailyLoading?.setLoadingState(LoadingState.ERROR, getString(R.string.error_no_city_selected))
    }

    /**
     * showLoading hides the list and shows the loading state before the request. force skips the
     * needToRefreshDailyData check.
     */
    private fun refreshDailyForecasts(showLoading: Boolean, force: Boolean) {

        // Get city
        val city = cityViewModel.getSelectedCity()
        // The refresh spinner is stopped here too, since no request will run to stop it.
        if (city == null) {
            this.showLoadError()
            this.weatherForecastDailySwipeRefresh?.isRefreshing = false
            return
        }

        // Launch api request
        if (city.needToRefreshDailyData() || force) {

            if (showLoading) {
                this.weatherForecastDailyRecyclerView?.hideWithFade()
                this.weatherForecastDailyLoading?.setLoadingState(LoadingState.LOADING)
            }

            // On success, the model is stored and the update is signalled, and the observer on
            // dailyForecastUpdated rebuilds the rows. On failure, the rows and the stored forecast
            // are cleared and the error message is shown. Either way the spinner stops, but only
            // if canDisplayData still holds.
            DailyForecastsManager.getDailyForecasts(activity ?: return, city) { success, dailyForecastModel, appError ->
                if (this.canDisplayData()) {
                    if (success && dailyForecastModel != null) {
                        val dailyForecast = cityViewModel.createOrUpdateDailyForecast(city, dailyForecastModel)
                        if (dailyForecast != null) {
                            cityViewModel.setDailyForecastUpdated(Date())
                        }
                    } else {
                        this.rows.clear()
                        adapter?.notifyDataSetChanged()
                        cityViewModel.cleanDailyForecast(city)
                        activity?.let {
                            this.weatherForecastDailyLoading?.setLoadingState(LoadingState.ERROR, appError.getMessage(it))
                        }
                    }
                    this.weatherForecastDailySwipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun onAdHeightChanged() {
        super.onAdHeightChanged()
        this.weatherForecastDailyRecyclerView?.setPadding(
            this.weatherForecastDailyRecyclerView.paddingLeft,
            this.weatherForecastDailyRecyclerView.paddingTop,
            this.weatherForecastDailyRecyclerView.paddingRight,
            AdsManager.bottomPadding
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending rebuild so it does not run after the fragment is destroyed.
        this.loadJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (scrollToTopOnResume) {
            weatherForecastDailyRecyclerView?.scrollToPosition(0)
            this.scrollToTopOnResume = false
        }
        // Stale data on return triggers a forced refresh with the loading state shown.
        this.cityViewModel.getSelectedCity()?.let {
            if (it.needToRefreshDailyData()) {
                this.refreshDailyForecasts(true, true)
            }
        }
    }

    /**
     * Scrolls now and also sets scrollToTopOnResume, so the list is back at index 0 on the next
     * resume as well.
     */
    fun scrollToTop(withAnimation: Boolean = false) {

        if (withAnimation) {
            this.weatherForecastDailyRecyclerView?.smoothScrollToPosition(defaultIndex)
        } else {
            this.weatherForecastDailyRecyclerView?.scrollToPosition(defaultIndex)
        }

        this.scrollToTopOnResume = true
    }
}
