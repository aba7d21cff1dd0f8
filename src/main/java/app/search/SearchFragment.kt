/*
 * A bottom sheet that lists the current location, optionally the favorite cities, and live city
 * search results, all held in one `items` list that `RowAdapter` renders. `updateItems` rebuilds
 * the default rows from `CityViewModel`. The text watcher waits 500 ms in `searchJob`, then either
 * restores those rows or replaces them with `CitySearchManager` results. Every rebuild clears and
 * refills `items` in place and then calls `notifyDataSetChanged`, because the adapter keeps a
 * reference to that same list. Tapping a row goes through `selectCity`, which stores the city in
 * the view model and closes the sheet.
 */
package app.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.api.CitySearchManager
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonDetails
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.data.ui.RowHeader
import fr.dravaza.meteoagricoleapp.data.ui.RowPlaceholder
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.ui.ext.fadeInView
import app.ui.ext.setupFullHeight
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stickyheader.RowAdapter

class SearchFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * Holds the pending delayed search coroutine; it starts as a plain `Job` so the watcher and
     * `onDestroy` can cancel it without a null check.
     */
    private var searchJob: Job = Job()
    /**
     * Stays null until `onViewCreated`; an earlier `updateItems` fills `items` and skips the
     * notification.
     */
    var adapter: RowAdapter? = null
    /**
     * Shared with the adapter, so it is only ever cleared and refilled and never reassigned.
     */
    val items = ArrayList<Row>()
    /**
     * `viewModels()` gives a `Lazy`, so the view model is created on the first read of
     * `viewModel`.
     */
    private val viewModelDelegate = viewModels<CityViewModel>()

    /**
     * View model scoped to this fragment.
     *
     * @return [CityViewModel]
     */
    val viewModel by viewModelDelegate

    /** Quand faux, la liste des favorites est affichée */
    var showFavorites = true

    /**
     * Runs only when a city is picked while `showFavorites` is true, and before the sheet is
     * dismissed.
     */
    var onCitySelected: (() -> Unit)? = null

    /** Remplit la liste avec la ville courante et, si besoin, les villes favorites */
    fun updateItems() {
        // `getString` and the view model calls below need a fragment that is attached to a
        // context.
        if (!isAdded || isDetached || context == null) {
            return
        }

        items.clear()

        items.add(RowHeader(getString(R.string.search_current_location), R.drawable.ic_location))

        // With no known location, the section shows a button that asks `HomeActivity` to check the
        // location settings, padded by a 24 dp gap.
        if (viewModel.getCurrentLocation().value == null) {
            items.add(RowSpace())
            items.add(
                RowButtonDetails(
                    title = getString(R.string.common_authorize),
                    details = getString(R.string.common_location_auth),
                    onClick = { (activity as? HomeActivity)?.checkLocationSettings() }
                )
            )
            items.add(RowSpace(24.dpToPixels()))
        } else {
            val city = viewModel.getCurrentLocation().value
            // The location is read a second time, so Kotlin cannot smart-cast the first check;
            // this guard covers the second read.
            if (city != null) {
                items.add(
                    RowElement(
                        title = city.name,
                        subtitle = city.zipCode,
                        showDisclosure = true,
                        onClick = { selectCity(city) }
                    )
                )
            }
            items.add(RowSpace())
        }

        // The favorites section is added only when `showFavorites` is false.
        if (!showFavorites) {
            val favoriteCities = viewModel.favoritesCities
            items.add(RowHeader(getString(R.string.search_favorites), R.drawable.ic_star_full))
            if (favoriteCities.isNotEmpty()) {
                for (i in favoriteCities.indices) {
                    val city = favoriteCities[i]
                    items.add(
                        RowElement(
                            city.name,
                            city.zipCode,
                            onClick = { selectCity(city) },
                            showDisclosure = true
                        ).apply {
                            // With three favorites, indices 0 and 1 get `END` and index 2 gets
                            // `NONE`, so no separator trails the last row.
                            separator = if (i < favoriteCities.size - 1) {
                                RowSeparator.END
                            } else RowSeparator.NONE
                        }
                    )
                }
            } else {
                // With no favorites, a 64 dp gap comes before the empty-state placeholder.
                items.add(
                    RowSpace(64.dpToPixels())
                )
                items.add(
                    RowPlaceholder(
                        title = getString(R.string.common_no_favorites),
                        image = R.drawable.ic_star_empty
                    )
                )
            }
        }

        adapter?.notifyDataSetChanged()
    }

    /** Sélectionne une city */
    private fun selectCity(city: City) {
        // The city is always stored and the sheet always closes; the favorite-state update and the
        // callback depend on `showFavorites`.
        viewModel.setSelectedCity(city)
        if (showFavorites) {
            viewModel.updateSelectedCityFavoriteState()
            onCitySelected?.invoke()
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a delay that has not finished yet, so that `GlobalScope` work does not outlive
        // the fragment.
        searchJob.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** saisie texte / check observers */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero clears the system UI visibility flags on the dialog's window.
        dialog?.window?.decorView?.systemUiVisibility = 0
        setupFullHeight(.9f)
        (requireDialog() as? BottomSheetDialog)?.setDismissWithAnimation(true)

        // The adapter wraps `items` itself, so later in-place edits show up after a notification.
        adapter = RowAdapter(items)

        searchRecyclerView.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it?.setHasFixedSize(true)
            it?.adapter = adapter
        }

        searchCancel.setOnClickListener(SearchSheetClickListener(this, 0))

        searchClear?.also {
            // The clear button starts hidden and is faded in once search results arrive.
            it.alpha = 0f
            it.visibility = View.GONE
            // Emptying the text fires afterTextChanged, which after the delay restores the default list.
            it.setOnClickListener(SearchSheetClickListener(this, 1))
        }


        searchEditText.also {

            it.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(text: Editable?) {
                    if (text != null) {
                        val query = text.toString()

                        // On every edit the clear button fades out; the progress bar hides for
                        // empty text and shows otherwise.
                        searchClear?.animateAlpha()
                        if (query.isEmpty()) {
                            searchProgressBar?.animateAlpha()
                        } else searchProgressBar?.fadeInView(1f)

                        // Cancelling the previous job means only text that stays unchanged for 500
                        // ms goes on. If "a" and then "ab" are typed within that time, only "ab"
                        // is searched.
                        searchJob.cancel()
                        searchJob = GlobalScope.launch(Dispatchers.Main) {
                            delay(500) // Debounce delay: 500ms
                            // Empty text brings back the current-location and favorites rows.
                            if (query.isEmpty()) {
                                searchClear?.animateAlpha()
                                searchProgressBar?.animateAlpha()
                                updateItems()
                            } else {
                                activity?.let { activity ->
                                    // The search runs apart from searchJob, so cancelling it after
                                    // the delay has passed does not stop it.
                                    CitySearchManager.search(activity, query) { _, cities, _ ->
                                        if (searchEditText?.text?.toString() != query) return@search
                                        // Once current results arrive, the spinner hides and the
                                        // clear button appears.
                                        searchProgressBar?.animateAlpha(0.0f)
                                        searchClear?.fadeInView(1f)
                                        // Results replace every row; a failed search leaves the list empty.
                                        items.clear()
                                        cities?.forEach { city ->
                                            items.add(RowElement(city.name, city.zipCode, true) { selectCity(city) })
                                        }
                                        // Sent after the whole list is rebuilt, including when no
                                        // cities were added.
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }

                // Both are empty because only the final text matters; `TextWatcher` requires all
                // three methods.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        searchEditText.also {
            // The search key only hides the keyboard: results come as the text changes.
            it.setOnEditorActionListener(SearchKeyboardHideListener(this))
        }

        // Tied to `viewLifecycleOwner`, so the observer is removed with the view and each location
        // update rebuilds the rows.
        viewModel.getCurrentLocation().observe(viewLifecycleOwner, CityObserver(this))

        // First fill of the list once the adapter exists, so this call also notifies it.
        updateItems()
    }
}
