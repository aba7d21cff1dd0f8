package fr.dravaza.meteoagricoleapp.view.forecast

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.DravaZaApi
import fr.dravaza.meteoagricoleapp.api.RainForecastsManager
import fr.dravaza.meteoagricoleapp.api.await
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.data.ui.*
import fr.dravaza.meteoagricoleapp.util.extension.getReadableDate
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastDailyDetailsFragment
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastFragment
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastRainFragment
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.WeatherServer
import stickyheader.RowAdapter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherForecastTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        WeatherServer.start()
        Realm.init(app)
    }

    /** Selects the city, then shows the fragment in a plain activity. */
    private fun show(city: City, fragment: Fragment = WeatherForecastFragment()): City {
        val viewModel = CityViewModel(app)
        viewModel.setSelectedCity(city)
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return viewModel.getSelectedCity()!!
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out")
        throw IllegalStateException()
    }

    private fun rows(list: Int, root: View? = activity.window.decorView): List<Row> =
        (root?.findViewById<RecyclerView>(list)?.adapter as? RowAdapter)?.rows.orEmpty()

    /** The rows of a list (in the activity or a sheet) once the one it waits for is there. */
    private inline fun <reified T : Row> rowsWith(list: Int, sheet: Fragment? = null, crossinline until: (List<Row>) -> Boolean = { true }) =
        waitFor { rows(list, sheet?.view ?: activity.window.decorView).takeIf { r -> r.any { it is T } && until(r) }?.toList() }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theForecastTabShowsTheCityAndTenDaysWithTheOfferUnlessPro() {
        show(City("Rennes", "35000", "FR"))
        val rows = rowsWith<RowDailyForecast>(R.id.weatherForecastDailyRecyclerView)
        assertEquals("Rennes", activity.findViewById<TextView>(R.id.navigationBarTitle).text)
        assertEquals(10, rows.count { it is RowDailyForecast })
        assertEquals(1, rows.count { it is RowPro })
        assertEquals(0, rows.count { it is RowWeatherAlerts })

        SubscriptionViewModel(app).setIsProValue(true)
        val all = rowsWith<RowDailyForecast>(R.id.weatherForecastDailyRecyclerView) { r -> r.none { it is RowPro } }
        assertEquals(14, all.count { it is RowDailyForecast })
    }

    @Test
    fun theHourlyListShows48HoursUnderTheirDayHeadersAndOpensTheCitysRain() {
        val city = show(City("Rennes", "35000", "FR"))
        activity.findViewById<View>(R.id.navigation_tab_2).performClick()
        val rows = rowsWith<RowHourlyForecast>(R.id.weatherForecastHourlyRecyclerView)
        assertEquals(48, rows.count { it is RowHourlyForecast })
        var header = ""
        rows.forEach { row ->
            if (row is RowHourlyForecastHeader) header = row.title
            if (row is RowHourlyForecast) assertEquals(row.hourlyForecastData.date.getReadableDate(activity, true), header)
        }
        assertTrue(rows.count { it is RowHourlyForecastHeader } >= 2)
        assertEquals(R.raw.rain, rows.filterIsInstance<RowButtonRain>().single().lottieAnimation)

        // The rain button has Home open this sheet for the selected city.
        val sheet = WeatherForecastRainFragment().also { it.show(activity.supportFragmentManager, WeatherForecastRainFragment.TAG) }
        val rain = rowsWith<RowRainForecast>(R.id.weatherForecastRainRecyclerView, sheet)
        val expected = await<RainForecast> { done -> RainForecastsManager.getRainProbability(app, city) { _, r, _ -> done(r!!) } }
        assertEquals(expected.rainForecastData.take(5).map { it!!.legend }, rain.map { (it as RowRainForecast).rainForecastData.legend })
    }

    @Test
    fun aDayRowHandsOverTheDayThatItsDetailsSheetShows() {
        show(City("Rennes", "35000", "FR"))
        val day = rowsWith<RowDailyForecast>(R.id.weatherForecastDailyRecyclerView).filterIsInstance<RowDailyForecast>()[1]
        val forecast = CityViewModel(app).getSelectedCity()!!.dailyForecast!!

        val sheet = WeatherForecastDailyDetailsFragment.newInstance(forecast, day.dailyForecastData)
            .also { it.show(activity.supportFragmentManager, WeatherForecastDailyDetailsFragment.TAG) }
        val details = rowsWith<RowDailyForecastDetails>(R.id.weatherForecastDailyDetailsRecyclerView, sheet)
        val data = day.dailyForecastData
        assertEquals(data.date.getReadableDate(activity), sheet.requireView().findViewById<TextView>(R.id.weatherForecastDailyDetailsTitle).text)
        assertEquals(listOf(data.getHumidityValue(data.humidityMin), data.humidityText, data.getHumidityValue(data.humidityMax)),
            (details[1] as RowDailyForecastDetails).let { listOf(it.weatherData1, it.weatherData2, it.weatherData3) }.map { it.dataValue })
        assertEquals(forecast.getCumulativeValueFor30DaysData(), (details.last() as RowDailyForecastDetails).weatherData1.dataValue)
        assertTrue(texts(sheet.requireView()).contains(app.getString(R.string.forecasts_details_humidity)))

        // Turned, the activity shows the sheet again for the same day.
        activity = controller.recreate().get()
        val restored = activity.supportFragmentManager.findFragmentByTag(WeatherForecastDailyDetailsFragment.TAG)!!
        assertEquals(details.size, rowsWith<RowDailyForecastDetails>(R.id.weatherForecastDailyDetailsRecyclerView, restored).size)
        assertEquals(data.date.getReadableDate(activity), restored.requireView().findViewById<TextView>(R.id.weatherForecastDailyDetailsTitle).text)
    }

    @Test
    fun aCityWithAnAlertShowsTheAlertsRow() {
        show(City("Lyon", "69000", "FR"))
        val alerts = rowsWith<RowWeatherAlerts>(R.id.weatherForecastDailyRecyclerView).filterIsInstance<RowWeatherAlerts>()
        assertEquals(2, alerts.single().weatherAlerts.size)
    }

    @Test
    fun aServerFailureShowsTheErrorState() {
        System.setProperty(DravaZaApi.API_URL, "http://server.invalid/")
        DravaZaApi.updateApi()
        show(City("Brest", "29200", "FR"))
        waitFor { activity.findViewById<TextView?>(R.id.loadingTitle)?.text?.takeIf { it == app.getString(R.string.error_network) } }
        assertTrue(rows(R.id.weatherForecastDailyRecyclerView).isEmpty())
    }
}
