/*
 * Shows the settings screen as a list of row models in a RecyclerView, and rebuilds the list
 * whenever the subscription view model's pro state changes. onViewCreated creates the adapter over
 * the fragment's rows list, sets up the list, applies the ad bottom padding, registers the
 * observers and builds the rows once. buildRows clears and refills that same list in place, then
 * notifies the adapter. Ad height changes reapply the padding, and each resume asks the hosting
 * HomeActivity to update its system UI.
 */
package fr.dravaza.meteoagricoleapp.view.preferences.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.BuildConfig
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.CardThemeData
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.data.ui.RowThemeSelection
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import fr.dravaza.meteoagricoleapp.util.extension.px
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel

class PreferencesFragment : CoreFragment() {

    companion object {
        const val initialPosition = 0
    }

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * The adapter keeps a reference to this list instance, and buildRows mutates it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private var rows: ArrayList<Row> = ArrayList()
    /**
     * Null until onViewCreated, so the safe calls in buildRows skip the refresh before the view
     * exists.
     */
    private var adapter: RowAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created for every new view, wrapping the same rows list.
        adapter = RowAdapter(rows)

        requireView().findViewById<RecyclerView>(R.id.preferencesRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@PreferencesFragment.adapter
        }

        // Sets bottom space equal to AdsManager.bottomPadding. onAdHeightChanged reapplies it when
        // that value changes.
        requireView().findViewById<RecyclerView>(R.id.preferencesRecyclerView)
            ?.updatePadding(bottom = AdsManager.bottomPadding)

        // The emitted value is not read. Any isPro change triggers a full rebuild, so the Pro row
        // depends only on the flavor check in buildRows.
        subscriptionViewModel.isPro.observe(viewLifecycleOwner) {
            buildRows()
        }

        // Only a true value acts. False leaves the ads as they are and does not restore them.
        subscriptionViewModel.noAds.observe(viewLifecycleOwner) { noAds ->
            if (noAds) AdsManager.removeAds()
        }

        // Builds immediately so the list is filled before any isPro value arrives.
        buildRows()
    }

    private fun buildRows() {
        // When canDisplayData() is false, the method returns without touching rows or the adapter,
        // so the previous contents stay on screen.
        if (!canDisplayData()) return

        Theme.getCurrentTheme(requireContext())

        // Clearing first keeps repeated calls, for example one per isPro emission, from appending
        // duplicate rows.
        rows.clear()

        rows.add(
            RowSpace(spaceSize = 16.px)
        )

        // Only the google flavor gets the Pro row and its 24px spacer. Other flavors go straight
        // from the 16px top space to the next section.
        if (BuildConfig.FLAVOR == "google") {
            rows.add(RowPro(
                onClick = {
                    (activity as? HomeActivity)?.openSubscription()
                }
            ))

            rows.add(
                RowSpace(spaceSize = 24.px)
            )
        }

        // The appearance header, theme picker and spacers are added only on API 29 (Q) and above.
        // The header has no onClick and no disclosure, so it acts as a label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rows.add(
                RowDefault(
                    title = getString(R.string.preferences_appearance),
                    icon = R.drawable.ic_swatchbook,
                    iconTint = R.color.typographyPrimary,
                    showDisclosure = false,
                    height = 40.px,
                )
            )

            rows.add(
                RowSpace(spaceSize = 8.px)
            )

            rows.add(
                RowThemeSelection(
                    themeLightData = CardThemeData(Theme.LIGHT),
                    themeAutoData = CardThemeData(Theme.AUTO),
                    themeDarkData = CardThemeData(Theme.DARK),
                )
            )

            rows.add(
                RowSpace(spaceSize = 24.px)
            )
        }

        // Favorites, contact and legal rows use the END separator. The last row, ads settings,
        // keeps the default.
        rows.add(
            RowDefault(
                title = getString(R.string.preferences_favorites),
                icon = R.drawable.ic_star_full,
                iconTint = R.color.typographyPrimary,
                showDisclosure = true,
                onClick = {
                    (activity as? HomeActivity)?.openFavorites()
                }
            ).apply { separator = RowSeparator.END }
        )

        rows.add(
            RowDefault(
                title = getString(R.string.preferences_contact),
                icon = R.drawable.ic_mail,
                iconTint = R.color.typographyPrimary,
                showDisclosure = true,
                onClick = { startActivity(Intent(requireContext(), ContactActivity::class.java)) }
            ).apply { separator = RowSeparator.END }
        )

        rows.add(
            RowDefault(
                title = getString(R.string.preferences_legal),
                icon = R.drawable.ic_file_badge,
                iconTint = R.color.typographyPrimary,
                showDisclosure = true,
                onClick = {
                    startActivity(Intent(requireContext(), LegalActivity::class.java))
                }
            ).apply { separator = RowSeparator.END }
        )

        // If the application is not a DravaZaApplication or consentUI is null, tapping this row
        // does nothing.
        rows.add(
            RowDefault(
                title = getString(R.string.preferences_ads_settings),
                icon = R.drawable.ic_info,
                iconTint = R.color.typographyPrimary,
                showDisclosure = true,
                onClick = {
                    val application = (activity?.application as? DravaZaApplication)
                    application?.consentUI?.presentNotice(true)
                }
            )
        )

        // The whole list may have changed in size and order, so the full data set is invalidated
        // rather than individual items.
        adapter?.notifyDataSetChanged()
    }

    override fun onAdHeightChanged() {
        super.onAdHeightChanged()

        requireView().findViewById<RecyclerView>(R.id.preferencesRecyclerView)?.updatePadding(
            bottom = AdsManager.bottomPadding
        )
    }

    /**
     * On every resume this calls HomeActivity.updateSystemUI(4). Under any other host activity the
     * cast yields null and nothing happens.
     */
    override fun onResume() {
        super.onResume()

        (activity as? HomeActivity)?.updateSystemUI(4)
    }
}
