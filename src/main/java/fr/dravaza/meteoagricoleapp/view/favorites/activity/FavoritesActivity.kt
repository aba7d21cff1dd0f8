/*
 * Shows the user's favourite cities as a list and lets them pick one or open a search dialog.
 * updateRows rebuilds the shared rows list from the view model, and the adapter built over that
 * same list in onCreate is told to redraw. Each city row reports its checkbox changes back into
 * selectedCities, and setEditing switches the screen between picking and editing. While editing,
 * taps on a row no longer pick the city. With no favourites, a spacer and a placeholder with a
 * search button take the place of the list.
 */
package fr.dravaza.meteoagricoleapp.view.favorites.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.data.ui.RowPlaceholder
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import app.search.SearchFragment
import app.ui.ext.dpToPixels
import app.ui.ext.fadeInView
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.ui.view.ToolbarView
import listeners.CitySelectedHandler
import listeners.ClickOnLeft
import listeners.ClickOnRight
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import stickyheader.RowAdapter

class FavoritesActivity : AppCompatActivity() {

    companion object {

        /**
         * Only opens the search dialog when none is already shown under the same tag, so repeated
         * taps on the add row or the placeholder button add no second copy.
         */
        private fun FavoritesActivity.showSearch() {
            if (supportFragmentManager.findFragmentByTag("search_fragment") == null) {
                (SearchFragment()).apply {
                    this.showFavorites = true
                    show(supportFragmentManager, "search_fragment")
                    this.onCitySelected = CitySelectedHandler(this@showSearch)
                }
            }
        }

    }

    /**
     * Backing list handed to RowAdapter in onCreate; it is cleared and refilled in place, so the
     * adapter always reads the current rows.
     */
    private val rows = ArrayList<Row>()

    private val checkedRows = HashSet<Row>()

    val viewModel: CityViewModel by viewModels()

    /**
     * Cities whose rows are checked; editing mode stays on while this set is non-empty.
     */
    val selectedCities = HashSet<City>()

    lateinit var adapter: RowAdapter

    private var editing = false

    /**
     * Must run after adapter is assigned in onCreate, since it ends by notifying that lateinit
     * adapter.
     */
    fun updateRows() {
        rows.clear()
        val cities = viewModel.favoritesCities
        if (cities.isNotEmpty()) {
            cities.forEach { city ->
                lateinit var row: RowElement

                row = RowElement(
                    title = city.name,
                    subtitle = city.zipCode,
                    showDisclosure = false,
                    onClick = null
                ).apply {
                    separator = RowSeparator.END
                    isEditable = true
                    isSelected = false
                    // Checking two rows turns editing on and fills the set with two cities;
                    // unchecking both brings the size back to 0 and turns editing off.
                    onSelectionStateChanged = { checked ->
                        if (checked) {
                            setEditing(true)
                            selectedCities.add(city)
                            checkedRows.add(row)
                        }
                        else {
                            selectedCities.remove(city)
                            checkedRows.remove(row)
                            if (selectedCities.size == 0) setEditing(false)
                        }
                        Unit
                    }
                    // Reads the field each time it is called, so rows see edit mode changes
                    // without being rebuilt.
                    isInEditMode = { editing }
                    // While editing, taps do nothing here; otherwise the tapped city is stored,
                    // RESULT_OK is set and the screen closes.
                    onClick = {
                        if (!editing) {
                            viewModel.setSelectedCity(city)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
                rows.add(row)
            }
            // Appended after the city rows, so the add entry only appears when at least one
            // favourite exists.
            rows.add(RowDefault(
                title = getString(R.string.favorites_add),
                icon = R.drawable.ic_plus_circle,
                iconTint = R.color.typographyPrimary,
                showDisclosure = false,
                onClick = {
                    showSearch()
                })
            )
        }
        else {
            192.dpToPixels().also { space ->
                rows.add(RowSpace(space))
            }
            rows.add(RowPlaceholder(
                title = getString(
                    R.string.common_no_favorites
                ),
                image = R.drawable.ic_star_empty
            ).apply {
                displayButton = true
                buttonTitle = getString(R.string.favorites_search)
                buttonLeftImage = R.drawable.ic_search
                buttonCallback = {
                    showSearch()
                }
            })
        }
        adapter.notifyDataSetChanged()
        recyclerView.fadeInView(1f)
    }

    /**
     * An empty action title is what marks the non-editing state in the toolbar.
     */
    fun setEditing(enabled: Boolean) {
        editing = enabled
        if (enabled) toolbar.setActionTitle(R.string.common_delete)
        else toolbar.setActionTitle("")
    }

    private val recyclerView: RecyclerView get() = findViewById(R.id.favoritesRecyclerView)

    private val toolbar: ToolbarView get() = findViewById(R.id.favoritesToolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        toolbar.run {
            clickOnLeft = ClickOnLeft(this@FavoritesActivity)
            clickOnRight = ClickOnRight(this@FavoritesActivity)
        }
        // Created before updateRows runs, over the same rows instance.
        adapter = RowAdapter(rows)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@FavoritesActivity)
            setHasFixedSize(true)
            adapter = this@FavoritesActivity.adapter
        }
        updateRows()
    }

}
