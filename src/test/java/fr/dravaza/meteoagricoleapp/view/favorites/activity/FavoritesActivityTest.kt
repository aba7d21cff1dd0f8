package fr.dravaza.meteoagricoleapp.view.favorites.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchFragment
import app.search.elements
import app.search.emptyCityStore
import app.search.favorite
import app.search.idleUntil
import app.search.pick
import app.search.type
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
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

@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {

    private lateinit var viewModel: CityViewModel
    private lateinit var activity: FavoritesActivity

    @Before
    fun start() {
        WeatherServer.start()
        viewModel = emptyCityStore()
        listOf(favorite("Lyon", "69000"), favorite("Nantes", "44000"), favorite("Rennes", "35000")).forEach { viewModel.createOrUpdateCity(it) }
        activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(name: String): View = activity.findViewById<RecyclerView>(R.id.favoritesRecyclerView).children
        .first { it.findViewById<TextView>(R.id.rowElementTitle)?.text == name }.findViewById(R.id.rowElementContainer)

    private fun listed() = activity.adapter.rows.filterIsInstance<RowElement>().map { it.title }

    @Test
    fun selectingAFavoriteReturnsIt() {
        row("Nantes").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Nantes", viewModel.getSelectedCity()!!.name)
    }

    @Test
    fun deletingTwoFavoritesLeavesTheThird() {
        row("Lyon").performLongClick()
        row("Rennes").performClick()
        activity.findViewById<View>(R.id.toolbarAction).performClick()
        assertEquals(listOf("Nantes"), viewModel.favoritesCities.map { it.name })
        assertEquals(listOf("Nantes"), listed())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aCityFoundThroughTheSearchSheetIsAddedToTheList() {
        (activity.adapter.rows.last() as RowDefault).onClick!!()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("search_fragment") as SearchFragment
        sheet.type("Renaz")
        idleUntil { sheet.elements() == listOf("Renazé") }
        sheet.pick("Renazé")
        assertEquals(listOf("Lyon", "Nantes", "Renazé", "Rennes"), listed())
    }
}
