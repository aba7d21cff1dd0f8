/*
 * Binds a selectable RowElement: title, subtitle, disclosure arrow and a check mark whose
 * visibility follows row.isEnabled. A tap calls toggleSelection, and so does a long press on
 * checked rows. toggleSelection flips isEnabled, animates the mark's scale and then reports the
 * new state through onCheckedChange.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.CustomInterpolator
import app.rows.Row
import app.rows.RowElement
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

internal class ElementRowView(context: Context) : RowView(context, RowType.ELEMENT) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowElement) return
        findCachedView<AppCompatTextView>(R.id.rowElementTitle)!!.text = row.title
        findCachedView<AppCompatTextView>(R.id.rowElementSubtitle)!!.text = row.subtitle
        findCachedView<AppCompatImageView>(R.id.rowElementDisclosure)!!.visibility =
            if (row.showDisclosure) View.VISIBLE else View.GONE
        // Cancel any running scale animation and reset to full size first, since a toggle made
        // before this bind may have left the mark mid-animation or at scale 0.
        findCachedView<AppCompatImageView>(R.id.rowElementSelected)!!.apply {
            animate().cancel()
            scaleX = 1f
            scaleY = 1f
            visibility = if (row.isEnabled) View.VISIBLE else View.GONE
        }
        findCachedView<ConstraintLayout>(R.id.rowElementContainer)!!.setOnClickListener {
            toggleSelection(row = row)
        }
        // The long-press listener exists only while row.isChecked; otherwise it is cleared, so a
        // reused view loses an earlier row's handler.
        if (row.isChecked)
            findCachedView<ConstraintLayout>(R.id.rowElementContainer)!!.setOnLongClickListener(
                ElementLongClickListener(this, row)
            )
        else
            findCachedView<ConstraintLayout>(R.id.rowElementContainer)!!.setOnLongClickListener(null)
    }

    /**
     * Flips isEnabled on the row object itself, then animates. Enabling grows the mark from 0 to 1
     * with an overshoot tension of 1.2. Disabling shrinks it to 0 but leaves it VISIBLE, so it has
     * no size until the next bind sets it GONE.
     */
    fun toggleSelection(row: RowElement) {
        row.isEnabled = !row.isEnabled
        if (row.isEnabled) {
            findCachedView<AppCompatImageView>(R.id.rowElementSelected)!!.visibility = View.VISIBLE
            // Pop the check mark in from zero scale
            findCachedView<AppCompatImageView>(R.id.rowElementSelected)!!.apply {
                visibility = View.VISIBLE
                scaleX = 0f
                scaleY = 0f
                animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator(1.2f))
                    .withEndAction { }.start()
            }
        } else {
            findCachedView<AppCompatImageView>(R.id.rowElementSelected)!!
                .animate().scaleX(0f).scaleY(0f).setInterpolator(CustomInterpolator())
                .withEndAction { }.start()
        }
        // Called right after the animation starts, with the already flipped value; a null callback
        // is skipped.
        row.onCheckedChange?.invoke(row.isEnabled)
    }

    fun <V : View> findCachedView(viewId: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? V ?: findViewById<V?>(viewId)?.also { viewCache[viewId] = it }
    }

}
