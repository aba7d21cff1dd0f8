package fr.dravaza.meteoagricoleapp.data.dao

import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.MIN_DELAY_BEFORE_UPDATE
import fr.dravaza.meteoagricoleapp.util.data.asLiveData
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import fr.dravaza.meteoagricoleapp.util.data.dailyForecastDao
import fr.dravaza.meteoagricoleapp.util.data.hourlyForecastDao
import io.realm.Realm
import io.realm.RealmResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import realm.migration.cityWeatherRepository
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CityDaoTest {

    private lateinit var realm: Realm
    private lateinit var dao: CityDao

    @Before
    fun openEmptyStore() {
        Realm.init(ApplicationProvider.getApplicationContext())
        realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        listOf(City::class.java, DailyForecast::class.java, DailyForecastData::class.java,
            HourlyForecast::class.java, HourlyForecastData::class.java).forEach { realm.delete(it) }
        realm.commitTransaction()
        dao = realm.cityDao()
    }

    private fun favorite(name: String, zip: String) = City(name, zip, "FR").apply { isFavorite = true }

    @Test
    fun theLastSelectedFavoriteOrLocationIsTheSelectedCity() {
        val repository = realm.cityWeatherRepository()
        repository.selectCity(favorite("Lyon", "69000"), true)
        Thread.sleep(5)
        repository.selectCity(City("Ici", 45.7, 4.8, "69100", true), true)
        Thread.sleep(5)
        // A plain search result is not kept as the selection.
        repository.selectCity(City("Dijon", "21000", "FR"), true)
        assertEquals("Ici", repository.findLastSelectedCity()?.name)
        Thread.sleep(5)
        repository.selectCity(realm.copyFromRealm(repository.findCityById("Lyon_69000")!!), true)
        assertEquals("Lyon_69000", dao.getSelectedCity()?.id)
    }

    @Test
    fun favoritesAreListedByNameUpdatedByIdAndDeleted() {
        dao.createOrUpdateCity(favorite("Vichy", "03200"))
        val lyon = dao.createOrUpdateCity(favorite("Lyon", "69000"))
        dao.createOrUpdateCity(City("Dijon", "21000", "FR"))
        dao.addDailyForecast(lyon, DailyForecast("d"))
        assertEquals(listOf("Lyon", "Vichy"), dao.getFavoritesCities().map { it.name })

        dao.createOrUpdateCity(City("Vichy", "03200", "FR"))
        dao.deleteCity(lyon)
        assertEquals(emptyList<String>(), dao.getFavoritesCities().map { it.name })
        assertFalse(lyon.isValid())
        assertNull(realm.where(DailyForecast::class.java).findFirst())
        assertEquals(2, realm.where(City::class.java).findAll().size)
    }

    @Test
    fun forecastsAreReadBackInTheirOrderAndCleanedOneByOne() {
        val city = dao.createOrUpdateCity(City("Lyon", "69000", "FR"))
        val daily = DailyForecast("d").apply {
            (1..3).forEach { dailyForecastData.add(DailyForecastData("d$it").apply { date = Date(it * 86_400_000L) }) }
        }
        val hourly = HourlyForecast("h").apply {
            (1..2).forEach { hourlyForecastData.add(HourlyForecastData("h$it").apply { date = Date(it * 3_600_000L) }) }
        }
        dao.addDailyForecast(city, realm.dailyForecastDao().createOrUpdateDailyForecast(daily))
        dao.addHourlyForecast(city, realm.hourlyForecastDao().createOrUpdateHourlyForecast(hourly))

        val stored = realm.copyFromRealm(dao.getCityById("Lyon_69000")!!)
        assertEquals(listOf("d1", "d2", "d3"), stored.dailyForecast!!.dailyForecastData.map { it.id })
        assertEquals(listOf("h1", "h2"), stored.hourlyForecast!!.hourlyForecastData.map { it.id })
        assertEquals(3, stored.daysCount)

        dao.cleanDailyForecast(stored)
        assertNull(dao.getCityById("Lyon_69000")!!.dailyForecast)
        assertEquals(0, realm.where(DailyForecastData::class.java).findAll().size)
        assertEquals(2, dao.getCityById("Lyon_69000")!!.hourlyForecast!!.hourlyForecastData.size)
        assertEquals(3, stored.dailyForecast!!.dailyForecastData.size)
    }

    @Test
    fun dataIsRefreshedOnlyOnceTheDelayHasPassed() {
        val city = dao.addDailyForecast(dao.createOrUpdateCity(City("Lyon", "69000", "FR")), DailyForecast("d"))
        assertFalse(city.needToRefreshDailyData())
        assertTrue(city.needToRefreshHourlyData())

        realm.beginTransaction()
        city.latestDailyForecastRefresh -= MIN_DELAY_BEFORE_UPDATE + 1
        realm.commitTransaction()
        assertTrue(city.needToRefreshDailyData())
    }

    @Test
    fun liveResultsReachTheirObserverAfterEachCommit() {
        val live = realm.where(City::class.java).equalTo("isFavorite", true).findAll().asLiveData()
        val sizes = mutableListOf<Int>()
        val observer = Observer<RealmResults<City>> { sizes += it.size }
        live.observeForever(observer)
        dao.createOrUpdateCity(favorite("Lyon", "69000"))
        shadowOf(Looper.getMainLooper()).idle()
        live.removeObserver(observer)
        dao.createOrUpdateCity(favorite("Vichy", "03200"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), sizes)
    }
}
