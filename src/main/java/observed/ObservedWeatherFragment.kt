/*
 * Shows observed weather for the view model's selected city in a list and decides when to fetch it
 * again: on a city change or update, on pull-to-refresh, on the navigation bar's left icon, on
 * resume and on each hourly tick. Every path goes through refreshWeather, which checks the
 * selected city, optionally shows loading, fetches through WeatherFetcher and hands a successful
 * result to the view model. A success also sets hourlyRefreshDate, which re-enters the hourly
 * observer registered in onViewCreated. The needsReload flag is shared between onResume, the
 * hourly observer and refreshWeather, and only refreshWeather clears it.
 */
package observed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.WeatherFetcher
import fr.dravaza.meteoagricoleapp.data.ui.Row
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.viewmodel.CityViewModel
import base.BaseFragment
import constants.Dimens
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import kotlinx.android.synthetic.main.fragment_observed_weather.*
import kotlinx.coroutines.Job
import state.LoadingState
import stickyheader.RowAdapter
import java.util.Date

class ObservedWeatherFragment : BaseFragment() {
    private var adapter : RowAdapter? = null
    private val viewModel by viewModels<CityViewModel>()
    /**
     * The adapter is built on this same list, so clearing it and calling notifyDataSetChanged
     * empties the screen.
     */
    private var observedWeatherItems : MutableList<Row> = mutableListOf()
    private var scope : Job = Job()
    /**
     * Starts true and is set to false at the start of every refreshWeather call, even when no city
     * is selected, so only the first onResume forces a fetch without checking staleness.
     */
    private var needsReload = true

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_observed_weather, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up navigation bar
        val city = viewModel.getSelectedCity()
        if (city != null){
            bindNavigationBar(city)
        }
        // Refresh on left icon clik
        observedWeatherNavigationBar.setClickOnLeftIcon {
            // Forced, so it fetches even when the city's observed weather is not stale.
            refreshWeather(true, true)
        }
        // Home Activity notifier on right icon click
        observedWeatherNavigationBar.setClickOnRightIcon {
            val activity = activity
            if (activity is HomeActivity){
                activity.showSearch()
            }
        }

        // Set up list view elements
        adapter = RowAdapter(observedWeatherItems)
        observedWeatherRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        observedWeatherRecyclerView.setHasFixedSize(true)   //optimisation parce que une taille fixe
        observedWeatherRecyclerView.adapter = adapter
        observedWeatherRecyclerView.alpha = 0F
        applyBottomPadding()

        // Set hourly swipe refresh
        observedWeatherSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(),
            R.color.primaryDefault))
        observedWeatherSwipeRefresh.setOnRefreshListener {
            refreshWeather(true, true)
        }

        // Update on new city is selected
        viewModel.getSelectedCityChangedDate().observe(viewLifecycleOwner, Observer {
            // Not forced, so a newly selected city is fetched only if
            // needToRefreshObservedWeather() reports stale data.
            refreshWeather(true)
        })

        // Update on current city change
        viewModel.getSelectedCityUpdatedDate().observe(viewLifecycleOwner, Observer {
            val selectedCity = viewModel.getSelectedCity()
            if (selectedCity != null) {
                // A null date always refreshes; a date equal to or older than lastWeatherUpdate is
                // ignored, and reload false keeps the list visible without the loading state.
                it?.let { date ->
                    if (date > selectedCity.lastWeatherUpdate) {
                        refreshWeather(false)
                    }
                } ?: run {
                    refreshWeather(false)
                }
            } else refreshWeather(false)
        })

        // Refresh on hourly refresh
        viewModel.hourlyRefreshDate.observe(viewLifecycleOwner, Observer {
            // Before any refresh has run, every tick goes to refreshWeather; afterwards only a
            // stale city does, and both calls are unforced.
            if (needsReload) {
                refreshWeather(true)
            } else {
                val selectedCity = viewModel.getSelectedCity()
                if (selectedCity != null) {
                    if (selectedCity.needToRefreshObservedWeather()) {
                        refreshWeather(true)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Forced on the first resume; on later resumes only when the selected city reports stale
        // observed weather.
        if (needsReload) {
            refreshWeather(true, true)
        } else {
            viewModel.getSelectedCity()?.let {
                if (it.needToRefreshObservedWeather()) {
                    refreshWeather(true, true)
                }
            }
        }
    }

    /**
     * reload fades the list and shows the loading state; force skips the staleness check; with no
     * selected city it only shows the no-city error.
     */
    private fun refreshWeather(reload : Boolean = true, force : Boolean = false){
        needsReload = false
        val city = viewModel.getSelectedCity()
        if (city != null){
            if (city.needToRefreshObservedWeather() || force){
                if (reload){
                    observedWeatherRecyclerView?.animateAlpha()
                    observedWeatherLoading?.setLoadingState(LoadingState.LOADING, null)
                }
                val activity = activity
                if (activity != null){
                    WeatherFetcher.fetchObservedWeather(activity, city) { isSuccess, observedWeather, error ->
                        if (isActive()){
                            if (isSuccess && observedWeather != null){
                                // The result goes through the view model only; this callback does
                                // not fill observedWeatherItems, and hourlyRefreshDate is set only
                                // when a non-null city comes back.
                                val updatedCity = viewModel.updateCityWeather(city, observedWeather)
                                if (updatedCity != null){
                                    viewModel.hourlyRefreshDate.value = Date()
                                }
                            } else {
                                // A failure or a null payload empties the list and the stored
                                // observation before showing the error message.
                                observedWeatherItems.clear()
                                adapter?.notifyDataSetChanged()
                                viewModel.clearObservedWeather(city)
                                observedWeatherLoading?.setLoadingState(LoadingState.ERROR, error.getMessage(requireContext()))
                            }
                            // Runs after both success and failure, stopping the pull-to-refresh
                            // indicator.
                            observedWeatherSwipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        } else {
            showError()
        }
    }

    private fun bindNavigationBar(city : City){
        // A favourite city gets the full star tinted with the warning colour; any other city gets
        // the empty star in shade9.
        observedWeatherNavigationBar?.let { navigationBarView ->
            navigationBarView.setTitle(city.name)
            if (city.isFavorite){
                navigationBarView.setLeftIcon(R.drawable.ic_star_full)
                navigationBarView.setLeftIconTint(R.color.statusWarningDark)
            } else {
                navigationBarView.setLeftIcon(R.drawable.ic_star_empty)
                navigationBarView.setLeftIconTint(R.color.shade9)
            }
        }
    }

    private fun showError(){
        // Skips the UI updates when isAdded is false or the fragment is detached.
        if (isAdded && !isDetached){
            observedWeatherItems.clear()
            adapter?.notifyDataSetChanged()
            observedWeatherLoading?.setLoadingState(LoadingState.ERROR, activity?.getString(R.string.error_no_city_selected))
        }
    }

    override fun applyBottomPadding() {
        observedWeatherRecyclerView?.let {
            // Keeps the existing side and top padding and sets the bottom to the bottom navigation
            // height plus 8 dp, both converted to pixels by dpToPixels.
            it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    dpToPixels(Dimens.bottomNavigationHeight) + dpToPixels(8)
            )
        }
    }
}
