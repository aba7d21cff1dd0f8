package fr.dravaza.meteoagricoleapp.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.api.DailyForecastsManager
import fr.dravaza.meteoagricoleapp.api.HourlyForecastsManager
import fr.dravaza.meteoagricoleapp.api.ObservedWeatherManager
import fr.dravaza.meteoagricoleapp.api.RainForecastsManager
import fr.dravaza.meteoagricoleapp.api.TodayDataManager
import fr.dravaza.meteoagricoleapp.api.WeatherAlertsManager
import fr.dravaza.meteoagricoleapp.api.await
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WeatherServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CityViewModelTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: CityViewModel

    @Before
    fun start() {
        WeatherServer.start()
        Realm.init(application)
        viewModel = CityViewModel(application)
    }

    /** Fetches every kind of data for the city, stores it through the view model, reads it back. */
    private fun storeAll(city: City): City {
        viewModel.setSelectedCity(city)
        val selected = viewModel.getSelectedCity()!!
        await { done -> DailyForecastsManager.getDailyForecasts(application, selected) { _, data, _ -> done(data!!) } }
            .let { viewModel.createOrUpdateDailyForecast(selected, it) }
        await { done -> HourlyForecastsManager.getHourlyForecast(application, selected) { _, data, _ -> done(data!!) } }
            .let { viewModel.createOrUpdateHourlyForecast(selected, it) }
        await { done -> ObservedWeatherManager.getObservedWeather(application, selected) { _, data, _ -> done(data!!) } }
            .let { viewModel.createOrUpdateObservedWeather(selected, it) }
        await { done -> WeatherAlertsManager.getAlerts(application, selected) { _, data, _ -> done(data!!) } }
            .let { viewModel.createOrUpdateWeatherAlert(selected, it) }
        await { done -> TodayDataManager.getTodayData(application, selected) { _, data, _ -> done(data!!) } }
            .let { viewModel.createOrUpdateTodayData(selected, it) }
        return Realm.getDefaultInstance().cityDao().getCityById(selected.id)!!
    }

    private fun rain(city: City) = await<RainForecast> { done ->
        RainForecastsManager.getRainProbability(application, city) { _, data, _ -> done(data!!) }
    }

    private fun ids(city: City) = listOf(city.dailyForecast!!.id, city.hourlyForecast!!.id, city.observedWeather!!.id,
        city.weatherAlert!!.id, city.todayData!!.id, rain(city).id).map { it.substringBefore('_') }.distinct()

    @Test
    fun theWeatherOfACityByNameIsStoredAndReadBack() {
        val rennes = storeAll(City("Rennes", "35000", "FR"))
        assertEquals(listOf("Rennes"), ids(rennes))
        assertEquals(14, rennes.daysCount)
        assertEquals("RENNES-ST JACQUES", rennes.dailyForecast!!.station)
        assertTrue(rennes.hourlyForecast!!.hourlyForecastData.size > 48)
        assertTrue(rennes.observedWeather!!.temperature in -10..40)
        assertEquals(false, rennes.needDisplayWeatherAlert())
        assertTrue(rennes.todayData!!.sunshine.matches(Regex("([89]|1[0-6])h\\d\\d")))
        assertEquals(5, rain(rennes).rainForecastData.size)
        assertEquals(false, rennes.needToRefreshDailyData())
    }

    @Test
    fun theWeatherOfALocationIsTheNearestCitysWithItsAlerts() {
        val here = storeAll(City("Villeurbanne", 45.77, 4.88, "69100", true))
        assertEquals("current_location", here.id)
        assertEquals(listOf("Lyon"), ids(here))
        assertEquals(listOf("orange", "jaune"), here.weatherAlert!!.alertColors.toList())
        val nantes = storeAll(City("Nantes", "44000", "FR"))
        assertNotEquals(here.dailyForecast!!.dailyForecastData.map { it.temperatureMax },
            nantes.dailyForecast!!.dailyForecastData.map { it.temperatureMax })
    }

    @Test
    fun anAlertUpdateIsNotAnHourlyUpdate() {
        val before = viewModel.hourlyForecastUpdated.value
        viewModel.setWeatherAlertUpdated(Date(1))
        assertEquals(Date(1), viewModel.weatherAlertUpdated.value)
        assertEquals(before, viewModel.hourlyForecastUpdated.value)
    }
}
