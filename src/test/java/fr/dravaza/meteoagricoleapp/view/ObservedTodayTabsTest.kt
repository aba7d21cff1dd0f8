package fr.dravaza.meteoagricoleapp.view

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.ui.ext.formatShortTime
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.DravaZaApi
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import fr.dravaza.meteoagricoleapp.view.observed.fragment.ObservedWeatherFragment
import fr.dravaza.meteoagricoleapp.view.today.fragment.TodayDataFragment
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import io.realm.Realm
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.WeatherServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ObservedTodayTabsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        WeatherServer.start()
        Realm.init(app)
        CityViewModel(app).setSelectedCity(City("Rennes", "35000", "FR"))
    }

    @After
    fun pointBackAtTheServer() {
        WeatherServer.start()
    }

    private fun <F : Fragment> host(tab: F): F = tab.also {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /** Runs the main looper (and its clock) until [done] holds. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pullToRefresh(tab: Fragment, swipe: Int) {
        val view = tab.requireView().findViewById<SwipeRefreshLayout>(swipe)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun stored() = Realm.getDefaultInstance().cityDao().getCityById("Rennes_35000")!!

    @Test
    fun theObservedTabShowsTheCitysObservationAndPullToRefreshFetchesAgain() {
        val tab = host(ObservedWeatherFragment())
        until { texts(tab.requireView()).any { it.startsWith("Observé à") } }
        val observed = stored().observedWeather!!
        assertTrue(texts(tab.requireView()).containsAll(listOf("Rennes", observed.temperatureText(),
            observed.windSpeedText(), observed.windOrientation, observed.humidityText(),
            "Observé à ${observed.date.formatShortTime()}")))

        tab.cityViewModel.cleanObservedWeather(stored())
        assertNull(stored().observedWeather)
        pullToRefresh(tab, R.id.observedWeatherSwipeRefresh)
        until { stored().observedWeather != null && tab.rows.size == 9 }
    }

    @Test
    fun theTodayTabShowsTheSunTheMoonAndTheSaintOfTheCity() {
        val tab = host(TodayDataFragment())
        until { texts(tab.requireView()).any { it.startsWith("Fête du jour") } }
        val today = stored().todayData!!
        assertTrue(texts(tab.requireView()).containsAll(listOf("Fête du jour : ${today.saint}",
            today.sunrise, today.sunset, today.moonPhase, today.fullMoonDate)))

        tab.requireView().findViewById<View>(R.id.navigationBarLeftIcon).performClick()
        assertTrue("Origine des informations" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun aFailingServerShowsTheErrorAndPullToRefreshRetries() {
        MockWebServer().use { failing ->
            failing.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
            }
            System.setProperty(DravaZaApi.API_URL, failing.url("/").toString())
            DravaZaApi.updateApi()
            val tab = host(TodayDataFragment())
            val error = app.getString(R.string.error_unknown)
            until { error in texts(tab.requireView()) }
            assertNull(stored().todayData)

            WeatherServer.start()
            pullToRefresh(tab, R.id.todayDataSwipeRefresh)
            until { texts(tab.requireView()).any { it.startsWith("Fête du jour") } }
        }
    }

    @Test
    fun withoutACityTheTabShowsThatNoneIsSelectedAndPullToRefreshStops() {
        CityViewModel(app).setSelectedCity(null)
        val tab = host(ObservedWeatherFragment())
        until { app.getString(R.string.error_no_city_selected) in texts(tab.requireView()) }
        listOf(tab to R.id.observedWeatherSwipeRefresh, host(TodayDataFragment()) to R.id.todayDataSwipeRefresh).forEach { (pulled, id) ->
            val swipe = pulled.requireView().findViewById<SwipeRefreshLayout>(id)
            swipe.isRefreshing = true
            pullToRefresh(pulled, id)
            assertFalse(swipe.isRefreshing)
        }
    }
}
