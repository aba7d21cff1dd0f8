package fr.dravaza.meteoagricoleapp.view.home

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.premium.PreferencesStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.giveConsent
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_REVIEW_REQUEST_FAILED
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LAUNCH_COUNT
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_NO_ADS
import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastRainFragment
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.home.adapter.HomePagerAdapter
import fr.dravaza.meteoagricoleapp.view.hydro.fragment.HydroDataFragment
import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import fr.dravaza.meteoagricoleapp.view.preferences.fragment.PreferencesFragment
import fr.dravaza.meteoagricoleapp.view.today.fragment.TodayDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.util.enums.EntitlementIdentifiers
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastDailyDetailsFragment
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import server.WeatherServer
import stickyheader.RowAdapter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()
    private val prefs = PreferencesStore(app).prefs

    @Before
    fun start() {
        WeatherServer.start()
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachBottomNavigationItemShowsItsTab() {
        home().use {
            val home = it.get()
            val pager = home.findViewById<ViewPager2>(R.id.homeViewPager)
            listOf(
                R.id.home_forecast to WeatherForecastFragment::class.java,
                R.id.home_observed to ObservedWeatherFragment::class.java,
                R.id.home_today to TodayDataFragment::class.java,
                R.id.home_hydro to HydroDataFragment::class.java,
                R.id.home_preferences to PreferencesFragment::class.java,
            ).withIndex().reversed().forEach { (position, item) ->
                home.findViewById<BottomNavigationView>(R.id.homeBottomNavigation).selectedItemId = item.first
                idle()
                assertEquals(position, pager.currentItem)
                assertTrue(item.second.isInstance((pager.adapter as HomePagerAdapter).getFragment(position)))
                val bar = if (position < 3) R.color.statusBarBackground else R.color.background
                assertEquals(ContextCompat.getColor(home, bar), home.window.statusBarColor)
            }
        }
    }

    @Test
    fun theTenthLaunchAndTheOneAfterAFailedRequestAskForAReview() {
        fun reviewsAfterALaunch(): Int {
            home().use { idle() }
            return ShadowLog.getLogsForTag("PlayReview").size
        }
        prefs.edit { putInt(SP_LAUNCH_COUNT, 8) }
        assertEquals(0, reviewsAfterALaunch())
        assertEquals(1, reviewsAfterALaunch())
        assertEquals(1, reviewsAfterALaunch())
        prefs.edit { putBoolean(SP_LATEST_REVIEW_REQUEST_FAILED, true) }
        assertEquals(2, reviewsAfterALaunch())
        assertFalse(prefs.getBoolean(SP_LATEST_REVIEW_REQUEST_FAILED, true))
    }

    @Test
    fun aBannerOnceConsentIsGivenUnlessAdsWereRemoved() {
        giveConsent(app)
        home().use { assertEquals(1, it.get().findViewById<FrameLayout>(R.id.homeAdViewContainer).childCount) }
        prefs.edit { putBoolean(SP_NO_ADS, true) }
        home().use { assertEquals(0, it.get().findViewById<FrameLayout>(R.id.homeAdViewContainer).childCount) }
    }

    @Test
    fun aCityPickedInTheFavoritesShowsItsForecast() {
        home().use {
            val home = it.get()
            val navigation = home.findViewById<BottomNavigationView>(R.id.homeBottomNavigation)
            navigation.selectedItemId = R.id.home_preferences
            home.openFavorites()
            val favorites = shadowOf(home).nextStartedActivityForResult
            assertEquals(FavoritesActivity::class.java.name, favorites.intent.component?.className)
            shadowOf(home).receiveResult(favorites.intent, Activity.RESULT_OK, null)
            assertEquals(R.id.home_forecast, navigation.selectedItemId)
            assertEquals(0, home.findViewById<ViewPager2>(R.id.homeViewPager).currentItem)
        }
    }

    @Test
    fun theRainSheetOpensOnce() {
        home().use {
            val home = it.get()
            repeat(2) {
                home.openRainForecast()
                idle()
            }
            assertEquals(1, home.supportFragmentManager.fragments.count { f -> f.tag == WeatherForecastRainFragment.TAG })
        }
    }

    @Test
    fun aPaidCustomerSeesEveryDayAndADayRowOpensItsDetails() {
        // Home starts on the last selected favorite
        CityViewModel(app).setSelectedCity(City("Rennes", "35000", "FR").apply { isFavorite = true })
        val pro = EntitlementIdentifiers.PRO.identifier
        Purchases.sharedInstance.customerInfo = CustomerInfo(mapOf(pro to EntitlementInfo(pro, true)), emptySet(), setOf(pro))
        home().use {
            val home = it.get()
            val list = home.findViewById<RecyclerView>(R.id.weatherForecastDailyRecyclerView)
            val end = System.currentTimeMillis() + 20_000
            while ((list.adapter as RowAdapter).rows.none { row -> row is RowDailyForecast } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertEquals(14, (list.adapter as RowAdapter).rows.count { row -> row is RowDailyForecast })
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20_000)
            val day = (list.adapter as RowAdapter).rows.indexOfFirst { row -> row is RowDailyForecast }
            list.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<android.view.View>(R.id.rowDailyForecastMore).performClick()
            // the row's button hands the click on after its 200 ms press animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(home.supportFragmentManager.findFragmentByTag(WeatherForecastDailyDetailsFragment.TAG) != null)
        }
    }
}
