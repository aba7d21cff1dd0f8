/*
 * Binds a placeholder row with a title, a tinted image and an optional button. The button is
 * shown, titled and given a click listener only when the row's isVisible flag is set, and hidden
 * otherwise. Child views come from findCachedView, which caches them in viewCache.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowPlaceholder
import app.rowtypes.RowType
import app.ui.ext.tint
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class PlaceholderRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.PLACEHOLDER) {
    companion object {
        const val ZERO = 0
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        (row as? RowPlaceholder)?.let {
            findCachedView<AppCompatTextView>(R.id.rowPlaceholderTitle)!!.text = it.title
            findCachedView<AppCompatImageView>(R.id.rowPlaceholderImage)!!.setImageResource(it.image)
            // The tint is applied after the image resource is set, so it colours the new drawable
            // with tintColor.
            findCachedView<AppCompatImageView>(R.id.rowPlaceholderImage)!!.tint(it.tintColor)
            // When isVisible is false, only visibility changes. The title, icon and listener from
            // an earlier bind stay attached to the hidden button.
            if (it.isVisible) {
                findCachedView<ButtonView>(R.id.rowPlaceholderButton)!!.setTitle(it.subtitle)
                findCachedView<ButtonView>(R.id.rowPlaceholderButton)!!.setLeftIcon(it.badge)
                // The listener gets this row and the constant 2.
                findCachedView<ButtonView>(R.id.rowPlaceholderButton)!!.setOnClickListener(ButtonClickListener(it, 2))
                findCachedView<ButtonView>(R.id.rowPlaceholderButton)!!.visibility = View.VISIBLE
            } else {
                findCachedView<ButtonView>(R.id.rowPlaceholderButton)!!.visibility = View.GONE
            }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
