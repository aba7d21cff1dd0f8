/*
 * Shows observed weather for the city selected in CityViewModel as a list, with a loading/error
 * view, pull-to-refresh and a navigation bar showing the city name and a favourite star. On
 * resume, loadObservedWeather asks ObservedWeatherManager for data when this is the first load or
 * the city reports it needs refreshing. A successful response is stored through the view model,
 * which then stamps observedWeatherUpdated, a value this fragment observes. A failure empties the
 * rows, clears the city's stored weather and shows the error text.
 */
package fr.dravaza.meteoagricoleapp.view.observed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import observed.RefreshClickHandler
import observed.HomeActivityNotifier
import observed.ReloadObservedWeatherHandler
import observed.DateChangedHandler
import observed.CityUpdateHandler
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.ObservedWeatherManager
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import fr.dravaza.meteoagricoleapp.util.ui.NavigationBarView
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import kotlinx.coroutines.Job
import java.util.Date

class ObservedWeatherFragment : CoreFragment() {

    /**
     * Stays null until onViewCreated builds it, so callers use safe calls.
     */
    var adapter: RowAdapter? = null
    val cityViewModel: CityViewModel by viewModels()
    /**
     * Passed to RowAdapter; on every error path it is cleared and then notifyDataSetChanged is
     * called.
     */
    var rows: ArrayList<Row> = arrayListOf()
    /**
     * Cancelled in onDestroy.
     */
    var job: Job = Job()
    /**
     * Stays true until loadObservedWeather first runs, so the first onResume always forces a load.
     */
    var firstLoad = true

    fun showNoCityError() {
        // Skips the UI work when the fragment is not added or is detached.
        if (isAdded && !isDetached) {
            rows.clear()
            adapter?.notifyDataSetChanged()
            requireView().findViewById<LoadingView>(R.id.observedWeatherLoading)?.setLoadingState(LoadingState.ERROR, activity?.getString(R.string.error_no_city_selected))
        }
    }

    /**
     * forceRefresh bypasses the city's needToRefreshObservedWeather check, and showLoader fades
     * out the list and shows the LOADING state. If a city exists but neither flag nor staleness
     * applies, nothing is requested.
     */
    fun loadObservedWeather(showLoader: Boolean, forceRefresh: Boolean) {
        // Cleared at the start, so the no-city path also counts as the first load being done.
        firstLoad = false
        val city = cityViewModel.getSelectedCity()
        if (city == null) {
            showNoCityError()
            // No request will be made, so the swipe spinner is stopped here.
            requireView().findViewById<SwipeRefreshLayout>(R.id.observedWeatherSwipeRefresh).isRefreshing = false
        } else {
            if (city.needToRefreshObservedWeather() || forceRefresh) {
                if (showLoader) {
                    requireView().findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.hideWithFade()
                    requireView().findViewById<LoadingView>(R.id.observedWeatherLoading)?.setLoadingState(LoadingState.LOADING)
                }
                // The request is only sent while an activity is attached.
                activity?.let {
                    ObservedWeatherManager.getObservedWeather(it, city) { success, observedWeather, error ->
                        if (canDisplayData()) {
                            if (success && observedWeather != null) {
                                // The update time (now) is recorded only when
                                // createOrUpdateObservedWeather returns a non-null value.
                                cityViewModel.createOrUpdateObservedWeather(city, observedWeather)?.let {
                                    cityViewModel.setObservedWeatherUpdated(Date())
                                }
                            } else {
                                rows.clear()
                                adapter?.notifyDataSetChanged()
                                // Drops the city's stored observed weather so stale data is not
                                // kept after a failed fetch.
                                cityViewModel.cleanObservedWeather(city)
                                requireView().findViewById<LoadingView>(R.id.observedWeatherLoading)?.setLoadingState(LoadingState.ERROR, error.getMessage(requireContext()))
                            }
                            // Reached on both success and failure, ending any pull-to-refresh
                            // animation.
                            requireView().findViewById<SwipeRefreshLayout>(R.id.observedWeatherSwipeRefresh).isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    /**
     * A favourite city gets a filled star tinted statusWarningDark; any other city gets an empty
     * star tinted shade9.
     */
    fun updateNavigationBar(city: City) {
        requireView().findViewById<NavigationBarView>(R.id.observedWeatherNavigationBar)?.apply {
            setTitle(city.name)
            if (city.isFavorite) {
                setLeftIcon(R.drawable.ic_star_full)
                setLeftIconTint(R.color.statusWarningDark)
            } else {
                setLeftIcon(R.drawable.ic_star_empty)
                setLeftIconTint(R.color.shade9)
            }
        }
    }

    override fun onAdHeightChanged() {
        super.onAdHeightChanged()
        requireView().findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.run {
            // Only the bottom padding changes, set to AdsManager.bottomPadding; the other sides
            // keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, AdsManager.bottomPadding)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_observed_weather, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes reload only when the selected city reports stale data; the call still
        // passes forceRefresh so the check is not repeated.
        if (firstLoad) {
            loadObservedWeather(true, true)
        } else {
            cityViewModel.getSelectedCity()?.let {
                if (it.needToRefreshObservedWeather()) {
                    loadObservedWeather(true, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cityViewModel.getSelectedCity()?.let {
            updateNavigationBar(it)
        }

        // The left icon and the swipe gesture both use a RefreshClickHandler bound to this
        // fragment.
        requireView().findViewById<NavigationBarView>(R.id.observedWeatherNavigationBar).clickOnLeftIcon = RefreshClickHandler(fragment = this)
        requireView().findViewById<NavigationBarView>(R.id.observedWeatherNavigationBar).clickOnRightIcon = HomeActivityNotifier(fragment = this)

        adapter = RowAdapter(rows = rows)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // The list starts fully transparent (alpha INITIAL_VALUE, i.e. 0).
        requireView().findViewById<RecyclerView>(R.id.observedWeatherRecyclerView).alpha = INITIAL_VALUE.toFloat()
        requireView().findViewById<RecyclerView>(R.id.observedWeatherRecyclerView)?.run {
            setPadding(paddingLeft, paddingTop, paddingRight, AdsManager.bottomPadding)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.observedWeatherSwipeRefresh).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryDefault))
        requireView().findViewById<SwipeRefreshLayout>(R.id.observedWeatherSwipeRefresh).setOnRefreshListener(RefreshClickHandler(fragment = this))

        // Observers are tied to viewLifecycleOwner, so they stop once the view is destroyed even
        // though the fragment may live on.
        cityViewModel.selectedCityChanged.observe(viewLifecycleOwner, DateChangedHandler(fragment = this))
        cityViewModel.selectedCityUpdated.observe(viewLifecycleOwner, CityUpdateHandler(fragment = this))
        cityViewModel.observedWeatherUpdated.observe(viewLifecycleOwner, ReloadObservedWeatherHandler(fragment = this))
    }

    companion object {
        /**
         * Starting alpha for the RecyclerView.
         */
        const val INITIAL_VALUE = 0
    }

}
