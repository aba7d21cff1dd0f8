/*
 * Builds the settings screen as a RecyclerView of rows: a premium row, an appearance section with
 * a theme picker, links to favorites, contact and legal screens, and ad consent settings. The rows
 * live in one mutable list that is handed to a RowAdapter in onViewCreated. rebuildItems refills
 * that list and tells the adapter to redraw. The rebuild runs once at view creation and again
 * whenever the view model's Pro status or refresh trigger LiveData emits.
 */
package preferences

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import fr.dravaza.meteoagricoleapp.data.ui.RowThemeSelection
import app.rows.SpaceItem
import app.rows.ThemeData
import ext.dpToPixels
import app.viewmodel.ProStatusViewModel
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity
import ui.Dimens
import position.ItemPosition
import base.BaseFragment
import stickyheader.RowAdapter

class PreferencesFragment : BaseFragment() {
    /**
     * Stays null until onViewCreated, so a rebuild before the view exists fills the list and skips
     * the notify call through the safe call.
     */
    private var adapter: RowAdapter? = null
    private val viewModel: ProStatusViewModel by viewModels()

    // Liste modifiable des éléments pour l'adapter
    private val items = ArrayList<Row>()

    /**
     * Looks the RecyclerView up again rather than holding a reference, so it does nothing when the
     * view is gone. It uses the same bottom-padding formula as onViewCreated.
     */
    override fun applyListPadding() {
        view?.findViewById<RecyclerView>(R.id.preferencesRecyclerView)?.let { rv ->
            val bottom = dpToPixels(Dimens.bottomPadding) + dpToPixels(8)
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, bottom)
        }
    }

    /**
     * Suppresses only the lint warning about the extra-indented block below.
     */
    @SuppressLint("SuspiciousIndentation")
    fun rebuildItems() {
        // Returns without touching the list when canUpdate() is false, so the adapter keeps
        // showing the previous rows.
        if (!canUpdate()) return

        val context = requireContext()
        val store = PreferencesStore(context)

            store.getTheme()

            // Clearing first lets rebuildItems run any number of times without duplicating rows.
            // The list is refilled in place because the adapter was built from this list.
            items.clear()

           
            items.add(SpaceItem(dpToPixels(16)))

            // The tap does anything only when the host is a HomeActivity; under any other activity
            // it is ignored.
            items.add(RowPro {
                (activity as? HomeActivity)?.openPremium()
            })

            items.add(SpaceItem(dpToPixels(24)))
            
            // Section Thème
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                items.add(RowDefault(
                    getString(R.string.preferences_appearance),
                    R.drawable.ic_swatchbook,
                    R.color.typographyPrimary,
                    bottomSeparatorVisible = false,
                    bottomSeparatorMarginDp = dpToPixels(40)
                ))

                items.add(SpaceItem(dpToPixels(8)))

                // Widget de sélection de thème
                items.add(RowThemeSelection(
                    lightTheme = ThemeData(1),
                    darkTheme = ThemeData(2),
                    systemTheme = ThemeData(3)
                ))

                items.add(SpaceItem(dpToPixels(24)))
            }

            // Row icône star → direction favoris
            items.add(
                RowDefault(
                    getString(R.string.preferences_favorites),
                    R.drawable.ic_star_full,
                    R.color.typographyPrimary,
                    bottomSeparatorVisible = true,
                    onClick = {
                        (activity as? HomeActivity)?.let { homeActivity ->
                            homeActivity.favoritesLauncher.launch(
                                Intent(homeActivity, FavoritesActivity::class.java),
                                null
                            )
                            // Leaves the click lambda right after launching favorites through the
                            // activity's result launcher.
                            return@RowDefault
                        }
                    }
                ).also {
                    // Marks the row with ItemPosition.END, as for the contact and legal rows; the
                    // ads row below gets no position.
                    it.setPosition(ItemPosition.END)
                }
            )

            items.add(
                RowDefault(
                    label = getString(R.string.preferences_contact),
                    icon = R.drawable.ic_mail,
                    colorRes = R.color.typographyPrimary,
                    bottomSeparatorVisible = true,
                    onClick = {
                        val intent = Intent(requireContext(), ContactActivity::class.java)
                        startActivity(intent)
                    }
                ).also {
                    it.setPosition(ItemPosition.END)
                }
            )

            items.add(
                RowDefault(
                    label = getString(R.string.preferences_legal),
                    icon = R.drawable.ic_file_badge,
                    colorRes = R.color.typographyPrimary,
                    bottomSeparatorVisible = true,
                    onClick = {
                        val intent = Intent(requireContext(), LegalActivity::class.java)
                        startActivity(intent)
                    }
                ).also {
                    it.setPosition(ItemPosition.END)
                }
            )

            // Row paramètres publicitaires
            items.add(
                RowDefault(
                    label = getString(R.string.preferences_ads_settings),
                    icon = R.drawable.ic_info,
                    colorRes = R.color.typographyPrimary,
                    bottomSeparatorVisible = true,
                    onClick = {
                        val app = activity?.application as? DravaZaApplication
                        app?.consentUI?.presentNotice(true)
                    }
                )
            )
        

        // Runs a full redraw because the whole list was replaced.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preferences, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Each time the screen returns to the foreground, it re-selects its tab in HomeActivity.
        super.onResume()
        (activity as? HomeActivity)?.selectTab(4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers and the first rebuild, or their notify calls
        // would have no adapter to reach.
        adapter = RowAdapter(items)
        requireView().findViewById<RecyclerView>(R.id.preferencesRecyclerView).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Tells RecyclerView that item changes never resize the list itself.
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            
            // Ajuster le padding bas du RecyclerView
            val bottom = dpToPixels(Dimens.bottomPadding) + dpToPixels(8)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottom)
        }


        // Reconstruire la liste quand le statut Pro change
        viewModel.proStatus.observe(viewLifecycleOwner, Observer {
            // LiveData sends its current value to a new observer, so these two observers and the
            // direct call can rebuild the list several times at startup. Clearing the list makes
            // each rebuild give the same rows.
            rebuildItems()
        })
        viewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            rebuildItems()
        })



        // Construire la liste initiale des items
        rebuildItems()
    }
}
