/*
 * Shows the selected city's hourly forecast in a RecyclerView with sticky headers, backed by the
 * items list that RowAdapter wraps. onViewCreated wires up the list, pull-to-refresh and LiveData
 * observers, and each of them funnels into loadForecast. loadForecast fetches through
 * HourlyForecastsManager, passes a successful result to the shared view model and stamps a new
 * daily refresh date. A failed fetch clears the rows and shows an error. The scrollToTopOnResume
 * flag and loadJob carry state between lifecycle callbacks and the public reloadForecast.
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
import app.api.HourlyForecastsManager
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.data.ui.Row
import app.ui.BaseFragment
import app.ui.Dimens
import app.ui.LoadingState
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.viewmodel.CityViewModel
import app.viewmodel.ProStatusViewModel
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stickyheader.RowAdapter
import stickyheader.StickyHeaderDecoration
import java.util.Date

class HourlyForecastFragment : BaseFragment() {

  val sharedViewModel by viewModels<CityViewModel>()

  private val hourlyViewModel by viewModels<ProStatusViewModel>()

  var adapter: RowAdapter? = null

  /**
   * Set by scrollToTop so that the next onResume jumps to the top again, without animation, and
   * then clears it.
   */
  private var scrollToTopOnResume = false

  /**
   * The same list instance is given to RowAdapter, so clearing it and calling notifyDataSetChanged
   * empties the screen.
   */
  val items = arrayListOf<Row>()

  /**
   * Starts as a fresh Job so that reloadForecast can always cancel it, even before its first
   * launch.
   */
  private var loadJob: Job = Job()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_weather_forecast_hourly, container, false)

  override fun onDestroy() {
    super.onDestroy()
    // Cancels a pending reloadForecast coroutine so it cannot run after the fragment is destroyed.
    loadJob.cancel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    if (scrollToTopOnResume) {
      view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.scrollToPosition(0)
      scrollToTopOnResume = false
    }
    // If no city is selected, resuming does nothing. If a city is selected, a full refresh runs
    // only when its hourly data reports as stale.
    sharedViewModel.getSelectedCity()?.let { city ->
      if (city.needToRefreshHourlyData()) {
        loadForecast(true, true)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter = RowAdapter(items)
    view.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.apply {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      adapter = this@HourlyForecastFragment.adapter
    }
    val decoration = StickyHeaderDecoration(
        view.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView),
        headerIdentifier = IsTextItemAt(this)
    ).apply { headerListener = SetItemVisibility(this@HourlyForecastFragment) }
    view.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.addItemDecoration(decoration)
    view.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.updateBottomPadding()
    view.findViewById<SwipeRefreshLayout>(R.id.weatherForecastHourlySwipeRefresh).apply {
      setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryDefault))
      // Pull-to-refresh passes forceRefresh true, so it fetches even when the cached data is still
      // fresh.
      setOnRefreshListener { loadForecast(true, true) }
    }
    hourlyViewModel.getProStatus().observe(viewLifecycleOwner) {
      // forceRefresh false here, so a change in pro status fetches only when the city's hourly
      // data is stale.
      if (isViewAlive()) loadForecast(true, false)
    }
    sharedViewModel.getSelectedCityChangedDate().observe(viewLifecycleOwner) {
      if (isViewAlive()) scrollToTop(true)
    }
    sharedViewModel.getDailyRefreshDate().observe(viewLifecycleOwner) {
      // Only non-pro users reload when the daily refresh date changes, and the success path of
      // loadForecast sets that date.
      if (isViewAlive() && !PreferencesStore(requireContext()).isPro()) loadForecast(true, false)
    }
    sharedViewModel.getDailyRefreshDate().observe(viewLifecycleOwner) {
      // A second observer on the same date redraws the rows for every user, pro or not.
      if (isViewAlive()) adapter?.notifyDataSetChanged()
    }
  }

  override fun onBottomInsetChanged() {
    view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.updateBottomPadding()
  }

  /**
   * refreshAll only controls the loading UI. For example, reloadForecast for a non-pro user calls
   * loadForecast(false), which fetches only stale data and shows no LOADING state.
   */
  private fun loadForecast(refreshAll: Boolean, forceRefresh: Boolean = false) {
    sharedViewModel.getSelectedCity()?.also { city ->
      if (city.needToRefreshHourlyData() || forceRefresh) {
        if (refreshAll) {
          view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.animateAlpha()
          view?.findViewById<LoadingView>(R.id.weatherForecastHourlyLoading)?.setLoadingState(LoadingState.LOADING)
        }
        activity?.let { fragmentActivity ->
          HourlyForecastsManager.getHourlyForecast(fragmentActivity, city) { success, forecast, error ->
            if (isViewAlive()) {
              if (success && forecast != null) {
                val newCity = sharedViewModel.updateHourlyForecast(city, forecast)
                if (newCity != null) {
                  sharedViewModel.setDailyRefreshDate(Date())
                }
              } else {
                // On failure the rows are emptied and the city's cached hourly forecast is deleted
                // before the error message is shown.
                items.clear()
                adapter?.notifyDataSetChanged()
                sharedViewModel.deleteHourlyForecast(city)
                activity?.let { activity ->
                  view?.findViewById<LoadingView>(R.id.weatherForecastHourlyLoading)?.setLoadingState(
                      LoadingState.ERROR, error.getMessage(activity)
                  )
                }
              }
              // Runs for both success and failure so the swipe spinner always stops once a
              // response arrives.
              requireView().findViewById<SwipeRefreshLayout>(R.id.weatherForecastHourlySwipeRefresh).isRefreshing = false
            }
          }
        }
      }
    } ?: run {
      showNoCitySelectedError()
      requireView().findViewById<SwipeRefreshLayout>(R.id.weatherForecastHourlySwipeRefresh).isRefreshing = false
    }
  }

  fun showNoCitySelectedError() {
    // This method is public, so it checks isAdded before it touches views or resources.
    if (isAdded && !isDetached) {
      items.clear()
      adapter?.notifyDataSetChanged()
      view?.findViewById<LoadingView>(R.id.weatherForecastHourlyLoading)
          ?.setLoadingState(LoadingState.ERROR, getString(R.string.error_no_city_selected))
    }
  }

  private fun scrollToTop(smooth: Boolean) {
    if (smooth) view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.smoothScrollToPosition(0)
    else view?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)?.scrollToPosition(0)
    scrollToTopOnResume = true
  }

  // Keeps the last rows clear of the bottom inset plus a small margin
  private fun RecyclerView.updateBottomPadding() {
    // With a Dimens.bottomPadding of 56, the bottom padding becomes the pixel value of 64dp.
    setPadding(paddingLeft, paddingTop, paddingRight, Dimens.bottomPadding.dpToPixels() + 8.dpToPixels())
  }

  fun reloadForecast() {
    if (isViewAlive()) {
      // Falls back to false, so there is no loading UI, when the fragment has no context.
      val isPro = context?.let { PreferencesStore(it).isPro() } ?: false
      loadJob.cancel()
      // Cancelling first leaves at most one pending launch, and that launch runs loadForecast on
      // the main thread.
      loadJob = GlobalScope.launch(Dispatchers.Main) { loadForecast(isPro) }
    }
  }

  companion object {

    const val INITIAL_VALUE = 0
  }
}
