/*
 * Binds a placeholder row with a title text, an image tinted with the row's tint color, and an
 * optional button. The button is configured and shown only when displayButton is true, and is set
 * to GONE otherwise.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowPlaceholder
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView
import rowlisteners.RowButtonClickListener

// Presentation: configuration d'une ligne de substitution.
class PlaceholderRowView(context: Context) : CoreRowView(context, RowViewType.PLACEHOLDER) {

    // Initialisation de la vue de la ligne.
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowPlaceholder) {
            findViewById<AppCompatTextView>(R.id.rowPlaceholderTitle).text = row.title

            // row.image is used as a drawable resource id, and row.tintColor is handed to
            // applyTint once the image resource is set.
            with(findViewById<AppCompatImageView>(R.id.rowPlaceholderImage)) {
                setImageResource(row.image)
                applyTint(row.tintColor)
            }

            if (row.displayButton) {
                with(findViewById<ButtonView>(R.id.rowPlaceholderButton)) {
                    setTitle(row.buttonTitle)
                    setLeftIcon(row.buttonLeftImage)
                    // The click listener receives the row itself and the value 3; the title and
                    // left icon come from the row before the button is made visible.
                    setOnClickListener(RowButtonClickListener(row, 3))
                    visibility = View.VISIBLE
                }
            } else{
                // Without displayButton only the button's visibility changes, while its title,
                // icon and listener stay as they were.
                findViewById<ButtonView>(R.id.rowPlaceholderButton).visibility = View.GONE
            }

        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
