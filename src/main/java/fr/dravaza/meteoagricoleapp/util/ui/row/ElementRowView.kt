/*
 * Fills a RowElement into its layout and toggles its selection mark. initView sets the title,
 * subtitle, disclosure and mark directly, with no animation. toggleSelection flips the model's
 * isSelected, animates the mark and then reports the change. A long click is wired only for
 * editable rows and is cleared for the others.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.rows.ElementLongClickListener
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.hideWithScale
import fr.dravaza.meteoagricoleapp.util.extension.showWithScale

class ElementRowView(context: Context) : CoreRowView(context, RowViewType.ELEMENT) {

    override fun initView(row: Row) {
        super.initView(row)
        if(row is RowElement) {
            // Title
            findViewById<AppCompatTextView>(R.id.rowElementTitle).text = row.title
            findViewById<AppCompatTextView>(R.id.rowElementSubtitle).text = row.subtitle

            // Disclosure
            findViewById<AppCompatImageView>(R.id.rowElementDisclosure).visibility = if(row.showDisclosure) View.VISIBLE else View.GONE

            // Selection
            findViewById<AppCompatImageView>(R.id.rowElementSelected).apply {
                // Cancels any scale animation started by toggleSelection and resets the scale to
                // 1. The mark then starts at full size, with visibility taken only from
                // row.isSelected.
                animate().cancel()
                scaleX = 1f
                scaleY = 1f
                visibility = if(row.isSelected) View.VISIBLE else View.GONE
            }

            // onClick
            findViewById<ConstraintLayout>(R.id.rowElementContainer).setOnClickListener(ElementClickListener(row, this, 1))
            // The else branch clears the long-click listener, so one set for an editable row does
            // not carry over to a non-editable one.
            if (row.isEditable) {
                findViewById<ConstraintLayout>(R.id.rowElementContainer).setOnLongClickListener(
                    ElementLongClickListener(
                        this,
                        row
                    )
                )
            } else {
                findViewById<ConstraintLayout>(R.id.rowElementContainer).setOnLongClickListener(null)
            }
        }
    }

    /**
     * Flips element.isSelected in the model first, updates the mark from the new value, and only
     * then calls onSelectionStateChanged.
     */
    fun toggleSelection(element: RowElement) {
        element.isSelected = !(element.isSelected)

        if(element.isSelected) {
            findViewById<AppCompatImageView>(R.id.rowElementSelected).let {
                it.visibility = View.VISIBLE
                // The view is made visible before showWithScale runs. OvershootInterpolator(1.2f)
                // scales slightly past full size before settling.
                it.showWithScale(interpolator = OvershootInterpolator(1.2f))
            }
        }else{
            findViewById<AppCompatImageView>(R.id.rowElementSelected).hideWithScale()
        }

        // The callback gets the new selection state and is skipped when none is set.
        element.onSelectionStateChanged?.invoke(element.isSelected)
    }
}
