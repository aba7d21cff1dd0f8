package app.search

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonDetails
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.data.ui.RowHeader
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WeatherServer
import java.time.Duration

/** An empty city store and no selection nor current location (both are shared by every view model). */
fun emptyCityStore(): CityViewModel {
    Realm.init(ApplicationProvider.getApplicationContext())
    Realm.getDefaultInstance().apply { beginTransaction(); delete(City::class.java); commitTransaction() }
    return CityViewModel(ApplicationProvider.getApplicationContext<Application>()).apply {
        setSelectedCity(null)
        getCurrentLocation().value = null
    }
}

fun favorite(name: String, zip: String) = City(name, zip, "").apply { isFavorite = true }

/** Runs the main looper until [done] holds (the API answers from another thread). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    assertTrue(done())
}

fun SearchFragment.elements() = items.filterIsInstance<RowElement>().map { it.title }

fun SearchFragment.type(text: String) = requireView().findViewById<EditText>(R.id.searchEditText).setText(text)

fun SearchFragment.pick(name: String) {
    (items.first { it is RowElement && it.title == name } as RowElement).onClick!!()
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private lateinit var viewModel: CityViewModel

    @Before
    fun start() {
        WeatherServer.start()
        viewModel = emptyCityStore()
    }

    private fun open(showFavorites: Boolean) = SearchFragment().apply {
        this.showFavorites = showFavorites
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        show(activity.supportFragmentManager, "search_fragment")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingListsTheMatchingCitiesAndPickingOneSelectsIt() {
        val sheet = open(showFavorites = false)
        sheet.type("Ren")
        idleUntil { sheet.elements().containsAll(listOf("Rennes", "Renazé")) }
        sheet.pick("Rennes")
        assertEquals("Rennes", viewModel.getSelectedCity()!!.name)
        assertFalse(viewModel.getSelectedCity()!!.isFavorite)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun anEmptyFieldShowsTheCurrentLocationAndTheFavorites() {
        listOf(favorite("Nantes", "44000"), favorite("Lyon", "69000")).forEach { viewModel.createOrUpdateCity(it) }
        viewModel.setCurrentLocation(City("Rennes", 48.11, -1.68, "35000", true))
        val sheet = open(showFavorites = false)
        assertEquals(listOf("Rennes", "Lyon", "Nantes"), sheet.elements())
        assertEquals(2, sheet.items.count { it is RowHeader })
        sheet.type("Lyo")
        idleUntil { sheet.elements() == listOf("Lyon") }
        sheet.type("")
        idleUntil { sheet.elements() == listOf("Rennes", "Lyon", "Nantes") }
    }

    @Test
    fun withoutALocationTheSheetOffersToAuthorizeIt() {
        viewModel.createOrUpdateCity(favorite("Lyon", "69000"))
        val sheet = open(showFavorites = true)
        assertTrue(sheet.items.any { it is RowButtonDetails })
        assertEquals(listOf<String>(), sheet.elements())
    }
}
