/*
 * Supplies a ViewPager2 with five fixed pages: forecast, observed, today, hydro and preferences
 * fragments for positions 0 to 4. Each page has a stable id from itemIds, and getFragment uses
 * that id to find a page the pager has already added.
 */
package fr.dravaza.meteoagricoleapp.view.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import fr.dravaza.meteoagricoleapp.view.hydro.fragment.HydroDataFragment
import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import fr.dravaza.meteoagricoleapp.view.preferences.fragment.PreferencesFragment
import fr.dravaza.meteoagricoleapp.view.today.fragment.TodayDataFragment

class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var activity: FragmentActivity
    val itemIds = arrayListOf(100L, 101L, 102L, 103L, 104L)

    init {
        this.activity = activity
    }

    override fun getItemCount(): Int {
        return itemIds.size
    }

    override fun getItemId(position: Int): Long {

        // Positions 0 to 4 map to ids 100 to 104, and an out-of-range position falls back to the
        // base id instead of throwing.
        return itemIds.getOrNull(position) ?: super.getItemId(position)

    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WeatherForecastFragment()
            1 -> ObservedWeatherFragment()
            2 -> TodayDataFragment()
            3 -> HydroDataFragment()
            4 -> PreferencesFragment()
            else -> throw Exception("Need to implement createFragment for position: $position")
        }
    }

    fun getFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, so position 3 is looked up as
        // "f103"; this is null until that page exists.
        return activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
    }
}
