/*
 * Shows a list of Row items in a RecyclerView for the city selected in CityViewModel, with a
 * loading view for progress and errors and a navigation bar for the city name. Loads go through
 * loadTodayData, which is triggered by onResume, pull-to-refresh and the view model's city-changed
 * and city-updated events. It asks TodayDataManager for the city's data, stores a success through
 * the view model and then signals todayDataUpdated, whose observer runs OnVisibleLambda and calls
 * loadTodayData again. The rows list is the same instance the adapter was built with, so it is
 * cleared in place and followed by notifyDataSetChanged.
 */
package fr.dravaza.meteoagricoleapp.view.today.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.TodayDataManager
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.util.ui.dialog.StructuredDialog
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import app.todaydata.OnVisibleLambda
import kotlinx.android.synthetic.main.fragment_today_data.*
import kotlinx.coroutines.Job
import java.util.Date

/** The `TodayDataFragment` */
class TodayDataFragment : CoreFragment() {

    /** The base adapter */
    var adapter: RowAdapter? = null

    /** The view model */
    val cityViewModel: CityViewModel by viewModels()

    /** The list of rows to display */
    val rows: ArrayList<Row> = arrayListOf()

    /**
     * Cancelled in onDestroy.
     */
    var job: Job = Job()

    /**
     * Stays true until the first loadTodayData call, which can come from an observer firing before
     * onResume; while it is true, onResume forces an API fetch.
     */
    private var firstResume = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_today_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //City navBar
        val selectedCity = cityViewModel.getSelectedCity()
        // With no selected city the bar keeps its layout defaults; the later load shows the
        // no-city error.
        if (selectedCity != null) {
            updateNavigationBar(selectedCity)
        }

        //Actions
        todayDataNavigationBar.clickOnLeftIcon = {
            StructuredDialog().setup {
                identifier = "TodayDataFragment.InfosCollectDialog"
                title = getString(R.string.settings_informations_collect_informations_title)
                description = getString(R.string.settings_informations_collect_description)
                customView = R.layout.view_today_data_informations_collect
                positiveButton = this@TodayDataFragment.getString(R.string.ok)
            }.show(requireContext(), parentFragmentManager)
        }
        // The safe cast makes this a no-op when the host is not a HomeActivity.
        todayDataNavigationBar.clickOnRightIcon = {
            (activity as? HomeActivity)?.showSearch()
        }

        //RecyclerView
        adapter = RowAdapter(rows)
        todayDataRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
        // The list starts fully transparent; nothing in this class makes it visible again.
        todayDataRecyclerView?.alpha = 0F
        todayDataRecyclerView?.apply {
            // The bottom padding comes from AdsManager and is reapplied in onAdHeightChanged when
            // the ad height changes.
            setPadding(paddingLeft, paddingTop, paddingRight, AdsManager.bottomPadding)
        }

        //SwipeRefreshColor
        todayDataSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryDefault))
        // A pull always forces an API fetch and skips the fade, since the refresh spinner already
        // shows progress.
        todayDataSwipeRefresh.setOnRefreshListener {
            loadTodayData(withEffects = false, getDataFromAPI = true)
        }

        //ViewModel
        cityViewModel.selectedCityChanged.observe(viewLifecycleOwner, {
            // Any value means a new city was selected; it forces an API fetch.
            if (it != null) {
                cityViewModel.getSelectedCity()?.let { city -> updateNavigationBar(city) }
                loadTodayData(getDataFromAPI = true)
            }
        })
        // Unlike a change of city, an update fetches only if the city reports that its data needs
        // refreshing.
        cityViewModel.selectedCityUpdated.observe(viewLifecycleOwner, {
            if (it != null) {
                cityViewModel.getSelectedCity()?.let { city -> updateNavigationBar(city) }
                loadTodayData()
            }
        })
        cityViewModel.todayDataUpdated.observe(viewLifecycleOwner, {
            if (it != null) {
                OnVisibleLambda(this)(it)
                // With both flags off, this call fetches only when needToRefreshTodayData is true;
                // otherwise it returns after clearing firstResume.
                loadTodayData(withEffects = false)
            }
        })

    }

    /**
     * Fetches only when getDataFromAPI is true or the city needs a refresh. A success is stored
     * and signalled; a failure clears the list and shows an error.
     */
    private fun loadTodayData(withEffects: Boolean = true, getDataFromAPI: Boolean = false) {
        firstResume = false

        val city = cityViewModel.getSelectedCity()
        if (city == null) {
            showNoCityError()
            todayDataSwipeRefresh?.isRefreshing = false
            return
        }

        // Example: when the city needs no refresh and getDataFromAPI is false, the call returns
        // without touching any view. Pulls always pass true, so this return never leaves the
        // spinner running.
        if (!city.needToRefreshTodayData() && !getDataFromAPI) {
            return
        }

        if (withEffects) {
            todayDataRecyclerView?.hideWithFade()
            todayDataLoading?.setLoadingState(LoadingState.LOADING)
        }
        // With no activity, no request is made and the refresh spinner is not reset.
        activity?.let {
            TodayDataManager.getTodayData(it, city) { success, todayData, error ->
                if (!canDisplayData()) {
                    // The callback can arrive after the fragment can no longer show data; it
                    // returns before touching any view.
                    return@getTodayData
                }
                if (success && todayData != null) {
                    // Success does not fill rows here; setting todayDataUpdated triggers the
                    // observer registered in onViewCreated, which builds the rows.
                    val updatedCity = cityViewModel.createOrUpdateTodayData(city, todayData)
                    // A null result sends no todayDataUpdated signal, so the rows are not rebuilt;
                    // the spinner still stops below.
                    if (updatedCity != null) {
                        cityViewModel.setTodayDataUpdated(Date())
                    }
                } else {
                    // On failure, the shown rows and the city's stored data are both dropped, so
                    // stale values are not shown next to the error.
                    rows.clear()
                    adapter?.notifyDataSetChanged()
                    cityViewModel.cleanTodayData(city)
                    todayDataLoading?.setLoadingState(LoadingState.ERROR, error.getMessage(requireContext()))
                }
                todayDataSwipeRefresh.isRefreshing = false
            }
        }
    }

    // Private functions
    /** This function shows no city error */
    fun showNoCityError() {
        // This is also reached from loadTodayData, so it returns when the fragment is not attached
        // and requireContext-style access would fail.
        if (!isAdded || isDetached) {
            return
        }
        rows.clear()
        adapter?.notifyDataSetChanged()
        todayDataLoading?.setLoadingState(LoadingState.ERROR, activity?.getString(R.string.error_no_city_selected))
    }

    /** Shows the city name and its favorite state in the navigation bar */
    private fun updateNavigationBar(city: City) {
        todayDataNavigationBar?.let { navigationBar ->
            navigationBar.setTitle(city.name)
            // The favorite state picks both the star icon and its tint.
            if (city.isFavorite) {
                navigationBar.setLeftIcon(R.drawable.ic_star_full)
                navigationBar.setLeftIconTint(R.color.statusWarningDark)
            } else {
                navigationBar.setLeftIcon(R.drawable.ic_star_empty)
                navigationBar.setLeftIconTint(R.color.shade9)
            }
        }
    }

    // Overriding
    override fun onAdHeightChanged() {
        super.onAdHeightChanged()
        todayDataRecyclerView?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, AdsManager.bottomPadding)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            // The first resume always forces a fetch. Later resumes fetch only if the selected
            // city needs a refresh.
            loadTodayData(getDataFromAPI = true)
        } else {
            val selectedCity = cityViewModel.getSelectedCity()
            if (selectedCity?.needToRefreshTodayData() == true) {
                loadTodayData(getDataFromAPI = true)
            }
        }
    }
}
