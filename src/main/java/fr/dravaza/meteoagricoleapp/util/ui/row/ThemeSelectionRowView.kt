/*
 * Binds the light, auto and dark option views from a RowThemeSelection, and tapping one calls
 * selectTheme with its theme. selectTheme stores the theme, refreshes all three options' selection
 * state, then applies the night mode.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowThemeSelection
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import kotlinx.android.synthetic.main.row_theme_selection.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ThemeSelectionRowView(context: Context) : CoreRowView(context, RowViewType.THEME_SELECTION) {

    /**
     * A null theme skips both storing and applying, but the three options still refresh.
     */
    private fun selectTheme(theme: Theme?) {
        theme?.setCurrentTheme(context)

        rowThemeSelectionLight.updateSelection()
        rowThemeSelectionAuto.updateSelection()
        rowThemeSelectionDark.updateSelection()

        Timber.d("\uD83D\uDDBC New Theme: $theme")

        // Apply the selected theme on the main thread
        GlobalScope.launch(Dispatchers.Main) {
            // The night mode is set in a coroutine on the main dispatcher, after the option views
            // have been updated.
            theme?.let { AppCompatDelegate.setDefaultNightMode(it.appCompatValue) }
        }
    }

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowThemeSelection) {
            // An option whose data is null is not bound here, so it gets no click handler.
            row.themeLightData?.let {
                rowThemeSelectionLight.bind(it) { selectTheme(it.theme) }
            }
            row.themeAutoData?.let {
                rowThemeSelectionAuto.bind(it) { selectTheme(it.theme) }
            }
            row.themeDarkData?.let {
                rowThemeSelectionDark.bind(it) { selectTheme(it.theme) }
            }
        }
    }
}
