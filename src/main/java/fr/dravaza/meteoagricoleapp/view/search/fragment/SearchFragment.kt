/*
 * A bottom sheet for picking a city, either to select it or, in add-to-favorite mode, to add it to
 * the favorites. It fills a single row list shared with RowAdapter. By default that list holds a
 * current-location section and, outside add-to-favorite mode, a favorites section. Each text
 * change cancels the previous search job and launches a new one on the main thread, and
 * searchCities swaps the default rows for CitySearchManager results. Picking any row calls
 * selectCity, which stores the city in the view model, may run the favorite update and callback,
 * and closes the sheet.
 */
package fr.dravaza.meteoagricoleapp.view.search.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.CitySearchManager
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonDetails
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.data.ui.RowHeader
import fr.dravaza.meteoagricoleapp.data.ui.RowPlaceholder
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.extension.adjustPeekHeight
import fr.dravaza.meteoagricoleapp.util.extension.getPx
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.util.ui.TouchableLayout
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchFragment : BottomSheetDialogFragment() {

    /**
     * When true, populateRows leaves out the favorites section, and selectCity also runs the
     * favorite update and the favoriteAdded callback; note the field default is true while
     * newInstance defaults to false.
     */
    var addToFavorite: Boolean = true
    /**
     * Invoked only in add-to-favorite mode, after the view model update and before dismiss.
     */
    var favoriteAdded: (() -> Unit)? = null

    companion object {
        const val TAG = "search_fragment"

        fun newInstance(addToFavorite: Boolean = false) = SearchFragment().apply {
            this.addToFavorite = addToFavorite
        }
    }

    private val viewModel: CityViewModel by viewModels()
    private var adapter: RowAdapter? = null
    /**
     * This is the same list instance given to RowAdapter. It is mutated in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private var rows = arrayListOf<Row>()
    /**
     * Starts as a plain active Job so the first text change and onDestroy always have something to
     * cancel; each text change replaces it.
     */
    private var searchJob: Job = Job()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    private fun populateRows() {
        // Guards getString and view model access, because this also runs from the location
        // observer and from an emptied search field.
        if (!isAdded || isDetached || context == null) return

        rows.clear()

        // Location

        val headerTitle = getString(R.string.search_current_location)
        val headerRow = RowHeader(headerTitle, R.drawable.ic_location)
        rows += headerRow

        // Read once here rather than observed; the observer registered in onViewCreated calls this
        // method again whenever the location changes.
        val currentLocation = viewModel.getCurrentLocation().value

        if (currentLocation == null) {

            // No current location: ask for location access
            rows += RowSpace()

            val title = getString(R.string.common_authorize)
            val detail = getString(R.string.common_location_auth)

            // The button does nothing unless the host activity is a HomeActivity.
            val buttonDetailsRow = RowButtonDetails(title, detail) {
                (activity as? HomeActivity)?.checkLocationSettings()
            }
            rows += buttonDetailsRow

            rows += RowSpace(24.getPx())

        } else {

            // Current location available

            val currentCity = viewModel.getCurrentLocation().value as City?
            currentCity?.let {

                val rowTitle = it.name
                val rowSubtitle = it.zipCode

                val rowElement = RowElement(rowTitle, rowSubtitle, true) {
                    selectCity(it)
                }

                rows += rowElement

            }

            rows += RowSpace()

        }

        // Favorites

        if (!addToFavorite) {

            val headerTitle = getString(R.string.search_favorites)
            val headerRow = RowHeader(headerTitle, R.drawable.ic_star_full)
            rows += headerRow

            // An empty favorites list gets a spaced placeholder row instead of city rows.
            if (viewModel.favoritesCities.isNotEmpty()) {
                viewModel.favoritesCities.forEachIndexed { index, favoriteCity ->

                    val rowTitle = favoriteCity.name
                    val rowSubtitle = favoriteCity.zipCode

                    val rowFavoriteCity = RowElement(rowTitle, rowSubtitle, true) {
                        selectCity(favoriteCity)
                    }

                    // Only the last favorite has no separator, e.g. with three favorites, indexes
                    // 0 and 1 get END and index 2 gets NONE.
                    rowFavoriteCity.separator =
                        if (index < viewModel.favoritesCities.size - 1) RowSeparator.END else RowSeparator.NONE
                    rows += rowFavoriteCity
                }
            } else { // No favorites city

                val placeholderTitle = getString(R.string.common_no_favorites)
                val placeholderRow = RowPlaceholder(placeholderTitle, R.drawable.ic_star_empty)

                rows += RowSpace(64.getPx())

                rows += placeholderRow

            }
        }

        // The adapter is created in onViewCreated before the first call here, so the safe call
        // only matters when no adapter has been set.
        adapter?.notifyDataSetChanged()

    }

    private fun searchCities(query: String) {
        // An emptied field restores the default location and favorites rows and hides both the
        // clear button and the progress bar.
        if (query.isEmpty()) {
            requireView().findViewById<TouchableLayout>(R.id.searchClear)?.hideWithFade()
            requireView().findViewById<ProgressBar>(R.id.searchProgressBar)?.hideWithFade()
            populateRows()
        } else {
            activity?.let {
                // Results come back through a callback, so several searches can be in flight at
                // once.
                CitySearchManager.search(it, query) { cities ->
                    // Ignores results of a query that no longer matches the field.
                    if (view?.findViewById<TextInputEditText>(R.id.searchEditText)?.text?.toString() != query) return@search
                    // The progress bar hides and the clear button shows only once results for the
                    // current text arrive.
                    view?.findViewById<ProgressBar>(R.id.searchProgressBar)?.hideWithFade()
                    view?.findViewById<TouchableLayout>(R.id.searchClear)?.showWithFade()
                    // Search results replace every row, headers included; typing an empty query is
                    // what brings the default sections back.
                    rows.clear()
                    cities.forEach { city ->
                        rows += RowElement(city.name, city.zipCode, true) { selectCity(city) }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Every row, whether current location, favorite or search result, ends up here, and the sheet
     * closes in every case.
     */
    private fun selectCity(city: City) {
        viewModel.setSelectedCity(city)

        if (addToFavorite) {
            viewModel.updateSelectedCityFavoriteState()
            favoriteAdded?.invoke()
        }

        dismiss()
    }

    /**
     * Cancelling here stops a search launch that has not run yet; a CitySearchManager callback
     * already started is not tied to this job.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchJob.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets every system UI visibility flag on the dialog window.
        dialog?.window?.decorView?.systemUiVisibility = 0

        adjustPeekHeight(.9f)

        (requireDialog() as? BottomSheetDialog)?.setDismissWithAnimation(true)

        // The adapter wraps the same rows instance that populateRows and searchCities clear and
        // refill.
        adapter = RowAdapter(rows)

        requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@SearchFragment.adapter
        }

        requireView().findViewById<AppCompatButton>(R.id.searchCancel).apply {
            setOnClickListener { dismiss() }
        }

        // The clear button starts fully transparent and gone so that its first showWithFade fades
        // it in from nothing.
        requireView().findViewById<TouchableLayout>(R.id.searchClear)?.alpha = 0f
        requireView().findViewById<TouchableLayout>(R.id.searchClear)?.visibility = View.GONE
        requireView().findViewById<TouchableLayout>(R.id.searchClear)?.setOnClickListener {
            // Setting null text fires afterTextChanged with an empty query, which cancels any
            // pending search and rebuilds the default rows.
            requireView().findViewById<TextInputEditText>(R.id.searchEditText).setText(null)
        }

        requireView().findViewById<TextInputEditText>(R.id.searchEditText).apply {

            // Each change hides the clear button, shows the progress bar for non-empty text, and
            // replaces the pending search job; the text check in the search callback is what drops
            // stale results, e.g. results for "Par" arriving after the field reads "Pari".
            addTextChangedListener(afterTextChanged = { editable ->
                val query = editable?.toString() ?: return@addTextChangedListener

                requireView().findViewById<TouchableLayout>(R.id.searchClear)?.hideWithFade()

                // Progress bar
                requireView().findViewById<ProgressBar>(R.id.searchProgressBar)?.let {
                    if (query.isEmpty()) it.hideWithFade()
                    else it.showWithFade()
                }

                searchJob.cancel()

                searchJob = GlobalScope.launch(Dispatchers.Main) {
                    searchCities(query)
                }

            })

            // The search action only hides the keyboard, because searching already follows each
            // keystroke; returning true consumes the action.
            setOnEditorActionListener { textView, _, _ ->
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(textView.windowToken, 0)
                true
            }
        }

        // Tied to the view lifecycle, so a location change rebuilds the rows only while the view
        // exists.
        viewModel.getCurrentLocation().observe(viewLifecycleOwner) { populateRows() }

        // Builds the default rows right away rather than waiting for the observer's first
        // delivery.
        populateRows()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
