/*
 * Shows a city's forecast on two pager pages that are switched only through the navigation bar
 * tabs, under a header showing the selected city's name and favorite state. The selected city
 * comes from CityViewModel. Its change and update dates redraw the header, and a city change also
 * triggers an alert fetch. Fetched alerts are written into the view model's Realm in place of the
 * city's stored ones, and a successful write posts CityViewModel.dailyRefreshDate.
 */
package app.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import b4.ForecastPagerAdapter
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert
import fr.dravaza.meteoagricoleapp.util.ui.NavigationBarView
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import app.api.requestWeatherAlerts
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import realm.migration.cityWeatherRepository
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import app.viewmodel.CityViewModel
import r3.BaseFragment
import java.util.Date
import java.util.HashMap

class WeatherForecastFragment : BaseFragment() {

    companion object {
        const val INITIAL_TAB = 0
    }

    /**
     * Assigned in onViewCreated; until then refreshPages and notifyPagesRefresh do nothing because
     * of the safe calls.
     */
    var pagerAdapter: ForecastPagerAdapter? = null

    private val viewModel: CityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weather_forecast, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwards the refresh to the pages at positions 0 and 1. A page that the safe cast to
     * BaseFragment rejects is skipped.
     */
    override fun refreshPages() {
        (pagerAdapter?.getFragment(0) as? BaseFragment)?.refreshPages()
        (pagerAdapter?.getFragment(1) as? BaseFragment)?.refreshPages()
    }

    override fun onResume() {
        super.onResume()

        // Checks staleness here, then forces the fetch so the same check is not repeated inside
        // fetchWeatherAlerts.
        if (viewModel.getSelectedCity()?.needToRefreshWeatherAlerts() == true) {
            fetchWeatherAlerts(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getSelectedCity()?.let {
            updateHeader(it)
        }

        view.findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)
            .setOnTabClicked { index ->
                view.findViewById<ViewPager2>(R.id.weatherForecastViewPager)
                    .setCurrentItem(index, false)
            }

        val adapter = ForecastPagerAdapter(this)
        view.findViewById<ViewPager2>(R.id.weatherForecastViewPager).let {
            it.adapter = adapter
            // Swiping is off, so a page changes only when a tab click calls setCurrentItem without
            // animation.
            it.isUserInputEnabled = false
        }
        this.pagerAdapter = adapter

        view.findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)
            .setClickOnLeftIcon {
                viewModel.toggleFavorite()
            }

        view.findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)
            .setClickOnRightIcon {
                (activity as? HomeActivity)?.onForecastRightIconClicked()
            }

        // A new selection redraws the header and fetches alerts without forcing, so a city whose
        // alerts are not stale sends no request.
        viewModel.selectedCityChangedDate.observe(viewLifecycleOwner) {
            viewModel.getSelectedCity()?.let {
                updateHeader(it)
                fetchWeatherAlerts(false)
            }
        }

        // An update to the current city only redraws the header and never fetches alerts.
        viewModel.selectedCityUpdatedDate.observe(viewLifecycleOwner) {
            viewModel.getSelectedCity()?.let { updateHeader(it) }
        }
    }


    /**
     * force skips the staleness check. The method returns early when no city is selected or the
     * fragment has no activity. The callback ignores the result unless isSafe() holds when it
     * runs.
     */
    fun fetchWeatherAlerts(force: Boolean) {
        val city = viewModel.getSelectedCity() ?: return
        if (city.needToRefreshWeatherAlerts() || force) {
            this.activity?.let {
                val callback: (Boolean, WeatherAlert?, APIError) -> Unit = { success: Boolean, weatherAlert: WeatherAlert?, error: APIError ->
                    // Manage callback
                    if (isSafe()) {
                        if (success && weatherAlert != null) {
                            var managedCity: City? = null
                            val realm = viewModel.realm
                            if (!realm.isClosed) {
                                // The city captured at request time is looked up again by id in
                                // the view model's Realm. If the Realm is closed or the city is
                                // not found, nothing is written and no refresh date is posted.
                                realm.cityWeatherRepository().findCityById(city.id)?.let { managed ->
                                    realm.cityWeatherRepository().clearWeatherAlerts(managed)

                                    realm.beginTransaction()
                                    // copyToRealmOrUpdate returns the managed alert, which is what
                                    // gets linked to the city, not the unmanaged response object.
                                    val managedWeatherAlert = realm.copyToRealmOrUpdate(weatherAlert)
                                    realm.commitTransaction()

                                    managedCity = realm.cityWeatherRepository().updateWeatherAlert(managed, managedWeatherAlert)
                                }
                            }
                            // Posted only when updateWeatherAlert returned a city, so observers
                            // reload only after a stored update.
                            managedCity?.let { CityViewModel.dailyRefreshDate.value = Date() }
                        } else {
                            // A failed request, or a success with no alert, clears the stored
                            // alerts so that old ones are not kept for the city.
                            val realm = viewModel.realm
                            if (!realm.isClosed) {
                                realm.cityWeatherRepository().findCityById(city.id)?.let { managed ->
                                    realm.cityWeatherRepository().clearWeatherAlerts(managed)
                                }
                            }
                        }
                    }
                }

                ErrorLogger.log("⚠️ Get Weather Alerts for ${city.name}")
                val params: HashMap<String, String> = HashMap()

                // Coordinates are sent only when both are non-zero. For example, latitude 45.0
                // with longitude 0.0 falls back to the commune name and zip code.
                if (city.latitude != 0.0 && city.longitude != 0.0) {
                    params["latitude"] = city.latitude.toString()
                    params["longitude"] = city.longitude.toString()
                } else {
                    params["commune"] = city.name
                    params["cp"] = city.zipCode
                }

                GlobalScope.launch {
                    requestWeatherAlerts(it, params, callback)
                }
            }
        }
    }

    /**
     * Scrolls the daily and hourly pages to the top, passing force on to each.
     */
    fun notifyPagesRefresh(force: Boolean) {
        (pagerAdapter?.getFragment(0) as? DailyForecastFragment)?.scrollToTop(force)
        (pagerAdapter?.getFragment(1) as? HourlyForecastFragment)?.scrollToTop(force)
    }

    // ----------------------------------------------------------
    // MARK: - Utils
    // ----------------------------------------------------------

    fun updateHeader(city: City) {
        // Does nothing once the view is gone. A favorite gets a full star tinted
        // statusWarningDark; any other city gets an empty star tinted shade9.
        view?.findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)?.let {
            it.setTitle(city.name)
            if (city.isFavorite) {
                it.setLeftIcon(R.drawable.ic_star_full)
                it.setLeftIconTint(R.color.statusWarningDark)
            } else {
                it.setLeftIcon(R.drawable.ic_star_empty)
                it.setLeftIconTint(R.color.shade9)
            }
        }
    }
}
