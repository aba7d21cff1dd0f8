/*
 * Shows the rows of today's data for the city selected in this fragment's CityViewModel, fetching
 * them from the API when they are stale or a refresh is forced. loadTodayData checks the selected
 * city, shows loading, builds query parameters and launches getTodayData with a handler. On
 * success the handler stores the data through viewModel.updateCity and sets alertRefreshDate. The
 * alertRefreshDate observer then copies the rows into items, notifies the adapter, fades the list
 * in and shows the content. On failure the handler clears the list and shows the error message,
 * and lifecycle callbacks, swipe, the right icon and view-model observers all call loadTodayData.
 */
package app.todaydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.getTodayData
import fr.dravaza.meteoagricoleapp.data.ui.Row
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.viewmodel.CityViewModel
import base.BaseFragment
import config.Dimens
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.TodayData
import fr.dravaza.meteoagricoleapp.util.ui.NavigationBarView
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import state.LoadingState
import stickyheader.RowAdapter
import java.util.Date

class TodayDataFragment : BaseFragment() {
    private val viewModelLazy by viewModels<CityViewModel>()
    val viewModel get() = viewModelLazy
    /**
     * The adapter is built over this same list instance, so it is changed in place and then
     * notified, never reassigned.
     */
    private val items = arrayListOf<Row>()
    private var adapter: RowAdapter? = null
    private var scope = Job()
    /**
     * Starts true so the first onResume forces a fetch even when cached data is fresh.
     * loadTodayData clears it on entry, even when it returns early for lack of a city.
     */
    private var refreshPending: Boolean = true


    companion object {
        const val NO_FLAGS = 0

    }

    override fun updateBottomPadding() {

        view?.findViewById<RecyclerView>(R.id.todayDataRecyclerView)?.let {
            // The bottom padding is the shared bottom inset plus 8dp, each converted to pixels.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, dpToPixels(Dimens.bottomInset) + dpToPixels(8))
        }
    }

    fun showNoCityError() {
        // Returns quietly when the fragment is not attached, because the steps below use its view
        // and activity.
        if (!isAdded || isDetached) return
        items.clear()
        adapter?.notifyDataSetChanged()
        view?.findViewById<LoadingView>(R.id.todayDataLoading)
                ?.setLoadingState(LoadingState.ERROR, activity?.getString(R.string.error_no_city_selected))
    }

    fun loadTodayData(showLoading: Boolean = true,
                      forceRefresh: Boolean = false) {
        refreshPending = false
        // With no selected city the no-city error is shown and no handler or request is created.
        val city = viewModel.selectedCity ?: run {
            showNoCityError()
            return
        }
        // For example, a city-change call without forceRefresh does nothing while
        // needToRefreshTodayData() is false, leaving the current list on screen.
        if (!city.needToRefreshTodayData() && !forceRefresh) return

        // Swipe refresh passes false because the SwipeRefreshLayout spinner already shows
        // progress.
        if (showLoading) {
            view?.findViewById<RecyclerView>(R.id.todayDataRecyclerView)?.animateAlpha()
            view?.findViewById<LoadingView>(R.id.todayDataLoading)
                    ?.setLoadingState(LoadingState.LOADING, null)
        }

        // The reply may arrive after the fragment has left, hence the isFragmentActive check. The
        // success path does not touch items itself; it relies on the alertRefreshDate observer,
        // which runs only when updateCity returns non-null.
        val handler = { success: Boolean, data: TodayData?, errorType: APIError ->
            if (isFragmentActive()) {
                if (success && data != null) {
                    viewModel.updateCity(city, data)?.let {
                        viewModel.alertRefreshDate.value = Date()
                    }
                } else {
                    // On failure the list is emptied and the city's data is invalidated through
                    // the view model before the error text is shown.
                    items.clear()
                    adapter?.notifyDataSetChanged()
                    viewModel.invalidateTodayData(city)
                    view?.findViewById<LoadingView>(R.id.todayDataLoading)
                            ?.setLoadingState(LoadingState.ERROR, errorType.getMessage(requireContext()))
                }
                // The swipe spinner is stopped for both outcomes.
                requireView().findViewById<SwipeRefreshLayout>(R.id.todayDataSwipeRefresh).isRefreshing = false
            }
        }

        // The request is made only while an activity is attached, and that activity serves as the
        // context.
        activity?.let { context ->
            ErrorLogger.trackMessage("\u26A0\uFE0F Get Today Data for ${city.name}")
            // Query by coordinates when known, otherwise by town name and postal code
            val params = hashMapOf<String, String>().apply {
                // Both coordinates must be non-zero: latitude 0.0 with longitude 2.35 still falls
                // back to name and postal code.
                if (city.latitude != 0.0 && city.longitude != 0.0) {
                    put("latitude", city.latitude.toString())
                    put("longitude", city.longitude.toString())
                } else {
                    put("commune", city.name)
                    put("cp", city.zipCode)
                }
            }
            // The coroutine is not tied to the fragment's lifecycle, which is why the handler
            // checks that the fragment is still active.
            GlobalScope.launch {
                getTodayData(params, context, handler)
            }
        }

    }

    /**
     * Sets the title, then a full or empty star with a matching tint, from the city's favorite
     * flag.
     */
    private fun updateNavigationBar(city: City) {
        view?.findViewById<NavigationBarView>(R.id.todayDataNavigationBar)?.apply {
            title = city.name
            if (city.isFavorite) {
                setLeftIcon(R.drawable.ic_star_full)
                setLeftIconTint(R.color.statusWarningDark)
            } else {
                setLeftIcon(R.drawable.ic_star_empty)
                setLeftIconTint(R.color.shade9)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_today_data, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The first resume always forces a fetch. Later resumes fetch only when the selected city's
     * data needs refreshing.
     */
    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            loadTodayData(true, true)
        } else {
            viewModel.selectedCity?.let {
                if (it.needToRefreshTodayData()) {
                    loadTodayData(true, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedCity?.let {
            updateNavigationBar(it)
        }

        requireView().findViewById<NavigationBarView>(R.id.todayDataNavigationBar)
                .setClickOnLeftIcon {
                    // The bar is redrawn only when toggleFavorite returns a city.
                    viewModel.toggleFavorite()?.let { city ->
                        updateNavigationBar(city)
                    }
                }

        requireView().findViewById<NavigationBarView>(R.id.todayDataNavigationBar)
                .setClickOnRightIcon {
                    loadTodayData(true, true)
                }

        adapter = RowAdapter(items)
        requireView().findViewById<RecyclerView>(R.id.todayDataRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@TodayDataFragment.adapter
        }
        // The list starts transparent and is faded in by the alertRefreshDate observer once rows
        // are set.
        requireView().findViewById<RecyclerView>(R.id.todayDataRecyclerView)?.alpha = 0f
        updateBottomPadding()

        requireView().findViewById<SwipeRefreshLayout>(R.id.todayDataSwipeRefresh).apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryDefault))
            setOnRefreshListener {
                // Without a selected city the spinner is stopped here, since no handler would run
                // to stop it.
                viewModel.selectedCity?.apply {
                    this@TodayDataFragment.loadTodayData(false, true)
                } ?: run { isRefreshing = false }
            }
        }

        viewModel.selectedCityChangedDate.observe(viewLifecycleOwner) {
            // A city change does not force a fetch, so fresh cached data is not requested again.
            loadTodayData(true)
        }

        viewModel.selectedCityUpdatedDate.observe(viewLifecycleOwner) {
            // An update to the selected city always forces a fetch.
            loadTodayData(true,true)
        }

        viewModel.alertRefreshDate.observe(viewLifecycleOwner) {
            // If findTodayData returns null, the list keeps its previous rows but is still faded
            // in and marked visible.
            viewModel.selectedCity?.let { city ->
                viewModel.findTodayData(city)?.let { td ->
                    items.clear()
                    // The rows are copied into a standalone list, so items does not hold the rows
                    // collection itself.
                    items.addAll(td.rows.asSequence().toList())
                }
                adapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.todayDataRecyclerView)?.animateAlpha(1f)
                requireView().findViewById<LoadingView>(R.id.todayDataLoading)
                        ?.setLoadingState(LoadingState.VISIBLE, null)
            }
        }

    }

}
