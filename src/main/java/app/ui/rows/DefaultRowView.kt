/*
 * Binds a RowDefault to a title, an optional icon, a disclosure arrow and a container. The row may
 * also supply a height override and a click action, both of which are undone on later binds of
 * rows that lack them.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.rows.Row
import app.rows.RowDefault
import app.rowtypes.RowType
import app.ui.ext.tint
import fr.dravaza.meteoagricoleapp.R

internal class DefaultRowView(context: Context) : RowView(context, RowType.DEFAULT) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Container height as first read from its layout params. It is taken once, so it is the
     * layout's own value and not an override left by an earlier row.
     */
    private var defaultHeight: Int? = null

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowDefault) return
        findCachedView<AppCompatTextView>(R.id.rowDefaultTitle)!!.text = row.title
        findCachedView<AppCompatTextView>(R.id.rowDefaultTitle)!!.setTextColor(ContextCompat.getColor(context, row.titleColor ?: R.color.typographyDefault))
        if (row.icon != null) {
            findCachedView<AppCompatImageView>(R.id.rowDefaultIcon)!!.visibility = View.VISIBLE
            findCachedView<AppCompatImageView>(R.id.rowDefaultIcon)!!
                .setImageResource(row.icon ?: 0)
        } else {
            findCachedView<AppCompatImageView>(R.id.rowDefaultIcon)!!.visibility = View.GONE
        }
        findCachedView<AppCompatImageView>(R.id.rowDefaultIcon)!!.tint(row.iconTint)
        findCachedView<AppCompatImageView>(R.id.rowDefaultDisclosure)!!.visibility =
            if (row.showDisclosure) View.VISIBLE else View.GONE
        // Example: the layout gives 56; a row with height 120 sets the container to 120, and a
        // later row with a null height restores 56. If both values are null, the params are left
        // untouched.
        if (defaultHeight == null) defaultHeight = findCachedView<ConstraintLayout>(R.id.rowDefaultContainer)!!.layoutParams?.height
        (row.height ?: defaultHeight)?.let {
            findCachedView<ConstraintLayout>(R.id.rowDefaultContainer)!!.also { layout ->
                val params: ViewGroup.LayoutParams = layout.layoutParams
                params.height = it
                layout.layoutParams = params
            }
        }
        // A row without onClick clears the listener, so a reused view does not keep the previous
        // row's action.
        row.onClick?.let {
            findCachedView<ConstraintLayout>(R.id.rowDefaultContainer)!!
                .setOnClickListener(
                    ActionClickListener(it, 2)
                )
        } ?: findCachedView<ConstraintLayout>(R.id.rowDefaultContainer)!!.setOnClickListener(null)
    }

    fun <V : View> findCachedView(viewId: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? V ?: findViewById<V?>(viewId)?.also { viewCache[viewId] = it }
    }

}
