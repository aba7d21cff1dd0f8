/*
 * Shows the forecast for the selected city as pages under a navigation bar that carries the city
 * name and a favorite star, and keeps the city's weather alert in step with the server.
 * onViewCreated builds the pager adapter, hands this fragment to the tab and icon listeners and to
 * the selected-city observers, and stores the adapter in pagerAdapter. onAdHeightChanged and
 * scrollToTop forward to the pages at positions 0 and 1 through that adapter, so before setup they
 * do nothing. onResume starts an alert fetch when the city says it is due, and the reply is
 * written only while canDisplayData() holds.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import callbacks.LeftIconClickListener
import callbacks.RightIconClickListener
import callbacks.SelectedCityChangedObserver2
import callbacks.SelectedCityUpdatedObserver
import callbacks.TabClickListener
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.WeatherAlertsManager
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import fr.dravaza.meteoagricoleapp.util.ui.NavigationBarView
import fr.dravaza.meteoagricoleapp.view.forecast.adapter.WeatherForecastPagerAdapter
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import java.util.Date

class WeatherForecastFragment : CoreFragment() {

    companion object {
        /**
         * Navigation bar item that resetFragment returns to.
         */
        private const val INITIAL_TAB = 0
    }

    val cityViewModel: CityViewModel by viewModels()

    /**
     * Null until onViewCreated assigns it, so every page lookup goes through a safe call and is
     * skipped before then.
     */
    private var pagerAdapter: WeatherForecastPagerAdapter? = null

    // Create or update the weather alert related to the city, clean weather alert if nothing is returned by the server
    fun refreshWeatherAlerts(forceRefresh: Boolean) {
        // With no selected city there is nothing to fetch, and the method returns.
        val city = cityViewModel.getSelectedCity() ?: return

        // forceRefresh skips the staleness check; onResume passes true only after it has run that
        // check itself.
        if (city.needToRefreshWeatherAlerts() || forceRefresh) {
            activity?.let { activity ->
                WeatherAlertsManager.getAlerts(activity, city) { success, weatherAlert, errorResource ->
                    if (canDisplayData()) {
                        // A failed call and a successful call with no alert are treated alike, so
                        // the stored alert is cleaned when the server returns nothing.
                        if (success && weatherAlert != null) {
                            val weatherAlertUpdated = cityViewModel.createOrUpdateWeatherAlert(city, weatherAlert)

                            // The update time is recorded only when createOrUpdateWeatherAlert
                            // returns a result.
                            if (weatherAlertUpdated != null) {
                                cityViewModel.setWeatherAlertUpdated(Date())
                            }
                        } else {
                            cityViewModel.cleanWeatherAlert(city)
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the title and the favorite icon of the navigation bar for the city
     */
    fun updateNavigationBar(city: City) {
        // requireView throws if the view is gone; a missing bar is skipped by the safe call.
        requireView().findViewById<NavigationBarView?>(R.id.weatherForecastNavigationBar)?.apply {
            setTitle(city.name)

            // A favorite gets a full star with the warning tint; any other city gets an empty star
            // with the shade9 tint.
            if (city.isFavorite) {
                setLeftIcon(R.drawable.ic_star_full)
                setLeftIconTint(R.color.statusWarningDark)
            } else {
                setLeftIcon(R.drawable.ic_star_empty)
                setLeftIconTint(R.color.shade9)
            }
        }
    }

    /**
     * Each page that is a CoreFragment is told too, so it can react to the new ad height.
     */
    override fun onAdHeightChanged() {
        super.onAdHeightChanged()

        (pagerAdapter?.getFragment(0) as? CoreFragment)?.onAdHeightChanged()
        (pagerAdapter?.getFragment(1) as? CoreFragment)?.onAdHeightChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather_forecast, container, false)
    }

    override fun onResume() {
        super.onResume()

        cityViewModel.getSelectedCity()?.let { city ->
            if (city.needToRefreshWeatherAlerts()) {
                refreshWeatherAlerts(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Update navigation bar
        cityViewModel.getSelectedCity()?.let { city ->
            updateNavigationBar(city)
        }

        val navigationBar = requireView().findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)
        navigationBar.onTabClicked = TabClickListener(this)

        //  Fragment initialization
        val pagerAdapter = WeatherForecastPagerAdapter(this)

        requireView().findViewById<ViewPager2>(R.id.weatherForecastViewPager).apply {
            adapter = pagerAdapter
            // Swiping is turned off, so the user cannot move between pages by dragging.
            isUserInputEnabled = false
        }

        // Stored only once the adapter is attached, so later lookups see the pager's own adapter.
        this.pagerAdapter = pagerAdapter

        //  Setup click listener on left/right icon

        navigationBar.clickOnLeftIcon = LeftIconClickListener(this)
        navigationBar.clickOnRightIcon = RightIconClickListener(this)

        //  Register call back

        cityViewModel.selectedCityChanged.observe(viewLifecycleOwner, SelectedCityChangedObserver2(this, 0))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        cityViewModel.selectedCityUpdated.observe(viewLifecycleOwner, SelectedCityUpdatedObserver(this, 0))
    }

    fun resetFragment() {
        // Throws if called while the fragment has no view.
        requireView().findViewById<NavigationBarView>(R.id.weatherForecastNavigationBar)?.setCurrentItem(
            INITIAL_TAB
        )
        scrollToTop()
    }

    /**
     * Each cast expects a specific page type; a page that is absent or of another type is skipped.
     */
    fun scrollToTop(withAnimation: Boolean = false) {
        (pagerAdapter?.getFragment(0) as? WeatherForecastDailyFragment)?.scrollToTop(
            withAnimation
        )

        (pagerAdapter?.getFragment(1) as? WeatherForecastHourlyFragment)?.scrollToTop(
            withAnimation
        )
    }
}
