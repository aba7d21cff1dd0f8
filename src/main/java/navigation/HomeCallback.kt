package navigation

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.home.adapter.HomePagerAdapter

/**
 * Home's bottom navigation (an item shows its tab, the forecast item selected again goes back to
 * the forecast's first page) and the result of the screens Home opens for one (a city picked in
 * the favorites shows its forecast).
 */
@Suppress("DEPRECATION")
class HomeCallback(private val activity: HomeActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener,
    ActivityResultCallback<ActivityResult> {

    /** The item's page in HomePagerAdapter. */
    private fun position(item: MenuItem) = when (item.itemId) {
        R.id.home_observed -> 1
        R.id.home_today -> 2
        R.id.home_hydro -> 3
        R.id.home_preferences -> 4
        else -> 0
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val position = position(item)
        activity.findViewById<ViewPager2>(R.id.homeViewPager).setCurrentItem(position, false)
        activity.updateSystemUI(position)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val adapter = activity.findViewById<ViewPager2>(R.id.homeViewPager).adapter as? HomePagerAdapter
        (adapter?.getFragment(position(item)) as? WeatherForecastFragment)?.resetFragment()
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.findViewById<BottomNavigationView>(R.id.homeBottomNavigation).selectedItemId = R.id.home_forecast
        }
    }
}
