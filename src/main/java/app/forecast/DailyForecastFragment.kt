/*
 * Shows the selected city's daily forecast in a list and keeps it current. loadForecast fetches
 * from the server only when the city's daily data is stale or a refresh is forced, and stores the
 * result in CityViewModel. Observers on the view model's dates and the pro status then call
 * refreshForecast, which rebuilds the rows through buildDailyData. Errors and the no-city case
 * clear the shared items list and show a message in the loading view. A scroll-to-top request is
 * remembered in a flag and replayed on resume or on the next observer emission.
 */
package app.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import app.api.getDailyForecasts
import app.base.BaseFragment
import app.loading.LoadingState
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.data.ui.Row
import app.ui.Dimens
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.viewmodel.CityViewModel
import app.viewmodel.ProStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stickyheader.RowAdapter
import java.util.Date
import kotlin.collections.ArrayList

class DailyForecastFragment : BaseFragment() {

    val cityViewModel by viewModels<CityViewModel>()
    private val forecastViewModel by viewModels<ProStatusViewModel>()

    /**
     * Shared by reference with the RowAdapter created in onViewCreated, so clearing it and then
     * calling notifyDataSetChanged empties the list on screen.
     */
    var items = ArrayList<Row>()
    var adapter: RowAdapter? = null

    /**
     * Starts as a plain Job so the first cancel in refreshForecast has something to cancel.
     */
    private var refreshJob: Job = Job()

    /**
     * Cancels any earlier rebuild before launching a new one, so only the latest rebuild runs on
     * the main thread. The pro flag is read before the launch and defaults to false when the
     * fragment has no context.
     */
    private fun refreshForecast() {
        if (canUpdateUi()) {
            val isPro = context?.let { PreferencesStore(it).isPro() } ?: false
            refreshJob.cancel()
            refreshJob = GlobalScope.launch(Dispatchers.Main) {
                this@DailyForecastFragment.buildDailyData(isPro)
            }
        }
    }

    /**
     * Runs only while the fragment is attached.
     */
    fun showNoCitySelected() {
        if (isAdded && !isDetached) {
            items.clear()
            adapter?.notifyDataSetChanged()
            view?.findViewById<LoadingView>(R.id.weatherForecastDailyLoading)?.setLoadingState(
                LoadingState.ERROR, getString(R.string.error_no_city_selected))
        }
    }

    /**
     * Inside apply, this is the selected city, which is passed to the request and the view model.
     * With forceServerRefresh false, fresh data makes the call do nothing. A null city shows the
     * no-city error instead.
     */
    fun loadForecast(forceVisibleLoading: Boolean, forceServerRefresh: Boolean) {
        cityViewModel.selectedCity?.apply {
            if (needToRefreshDailyData() || forceServerRefresh) {
                if (forceVisibleLoading) {
                    view?.findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.animateAlpha()
                    view?.findViewById<LoadingView>(R.id.weatherForecastDailyLoading)?.setLoadingState(LoadingState.LOADING)
                }
                activity?.getDailyForecasts(this) { success, dailyForecast, errorType ->
                    if (canUpdateUi()) {
                        if (success && dailyForecast != null) {
                            // The refresh date is stamped only when refreshForecastForCity returns
                            // a non-null value.
                            cityViewModel.refreshForecastForCity(this, dailyForecast)?.also {
                                cityViewModel.updateRefreshDate(Date())
                            }
                        } else {
                            // On failure, or when success comes with a null forecast, the rows and
                            // the city's stored daily forecast are reset before the error message
                            // is shown.
                            items.clear()
                            adapter?.notifyDataSetChanged()
                            cityViewModel.resetDailyForecastForCity(this)
                            activity?.let {
                                view?.findViewById<LoadingView>(R.id.weatherForecastDailyLoading)
                                    ?.setLoadingState(LoadingState.ERROR, errorType.getMessage(it))
                            }
                        }
                        // Runs on both outcomes so the pull-to-refresh spinner stops whether the
                        // request succeeded or failed.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.weatherForecastDailySwipeRefresh).isRefreshing = false
                    }
                }
            }
        } ?: run {
            showNoCitySelected()
        }
    }

    fun scrollToTop(withAnimation: Boolean) {
        if (withAnimation) {
            view?.findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.smoothScrollToPosition(ZERO_POSITION)
        } else {
            view?.findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.scrollToPosition(ZERO_POSITION)
        }
        // Set even after scrolling, so onResume or the next date emission scrolls again once the
        // list is shown or rebuilt.
        scrollToTopPending = true
    }

    private var scrollToTopPending: Boolean = false

    override fun applyListPadding() {
        view?.findViewById<RecyclerView?>(R.id.weatherForecastDailyRecyclerView)?.apply {
            // The bottom padding is the bar height plus 8 dp, converted to pixels, so the last row
            // clears the bottom bar. For example, a 56 dp bar gives 64 dp.
            setPadding(paddingLeft, paddingTop, paddingRight, Dimens.bottomBarHeight.dpToPixels() + 8.dpToPixels())
        }
    }

    override fun onResume() {
        super.onResume()

        // Reset the list position if a scroll to top was requested
        if (scrollToTopPending) {
            view?.findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.scrollToPosition(ZERO_POSITION)
            scrollToTopPending = false
        }

        // Refresh the selected city if its daily data is outdated
        cityViewModel.selectedCity?.apply {
            if (needToRefreshDailyData()) {
                // Both flags are true, so the loading state is shown and the server is asked
                // again.
                loadForecast(true, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because GlobalScope jobs are not tied to the fragment's lifecycle and would
        // otherwise outlive it.
        refreshJob.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather_forecast_daily, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RowAdapter(items)
        requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())

            // Config
            setHasFixedSize(true)

            // Apply Adapter
            adapter = this@DailyForecastFragment.adapter
        }
        // The list starts fully transparent.
        requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView).alpha = 0f
        requireView().findViewById<RecyclerView?>(R.id.weatherForecastDailyRecyclerView)?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, Dimens.bottomBarHeight.dpToPixels() + 8.dpToPixels())
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.weatherForecastDailySwipeRefresh).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.primaryDefault))
        requireView().findViewById<SwipeRefreshLayout>(R.id.weatherForecastDailySwipeRefresh).setOnRefreshListener {
            // A pull always forces a server request, so the spinner is reset by the callback.
            loadForecast(true, true)
        }

        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each onViewCreated.
        forecastViewModel.proStatus.observe(viewLifecycleOwner) {
            refreshForecast()
        }

        cityViewModel.selectedCityChangedDate.observe(viewLifecycleOwner) {
            if (scrollToTopPending) {
                requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.scrollToPosition(ZERO_POSITION)
                scrollToTopPending = false
            }
            // A city change fetches only if that city's data is stale. Otherwise nothing is
            // rebuilt here.
            loadForecast(true, false)
        }

        // Both refresh-date emissions rebuild the rows from stored data without a server request.
        cityViewModel.observedRefreshDate.observe(viewLifecycleOwner) {
            if (scrollToTopPending) {
                requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.scrollToPosition(ZERO_POSITION)
                scrollToTopPending = false
            }
            refreshForecast()
        }
        cityViewModel.dailyRefreshDate.observe(viewLifecycleOwner) {
            if (scrollToTopPending) {
                requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)?.scrollToPosition(ZERO_POSITION)
                scrollToTopPending = false
            }
            refreshForecast()
        }
    }

    companion object {
        private const val ZERO_POSITION = 0

    }
}
