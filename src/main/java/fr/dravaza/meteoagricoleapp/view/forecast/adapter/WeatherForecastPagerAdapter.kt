package fr.dravaza.meteoagricoleapp.view.forecast.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastDailyFragment
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastHourlyFragment

/**
 * Two fixed pages: daily forecast at position 0 and hourly forecast at position 1.
 */
class WeatherForecastPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    var fragment = fragment
    /**
     * One stable id per page, in position order. getItemId, containsItem and getItemCount all read
     * this list, so they always agree with each other.
     */
    private val itemIds: ArrayList<Long> = ArrayList(
        listOf(1001L, 1002L)
    )

    // Return a NEW fragment instance in createFragment(int)
    override fun createFragment(position: Int): Fragment {
        // Positions must match the order of itemIds. Adding an id without a matching branch here
        // makes the new page throw.
        return when (position) {
            0 -> WeatherForecastDailyFragment()
            1 -> WeatherForecastHourlyFragment()
            else -> throw Exception("Need to implement createFragment for position: $position")
        }
    }

    fun getFragment(position: Int): Fragment? {
        val id = getItemId(position)
        // FragmentStateAdapter tags its child fragments "f" plus the item id, for example "f1001"
        // for position 0. The result is null until that page has been created.
        return fragment.childFragmentManager.findFragmentByTag("f$id")
    }

    // Identifier for a particular itemId, not necessarily position
    override fun getItemId(position: Int): Long = itemIds.getOrNull(position) ?: super.getItemId(position)

    // Returns true if an item with this id exists or not.
    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    /**
     * The page count follows itemIds, not the branches of createFragment.
     */
    override fun getItemCount(): Int = itemIds.size
}
