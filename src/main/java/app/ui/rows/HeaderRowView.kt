/*
 * Binds a RowHeader to a title and a tinted image, with an optional text appearance, looking views
 * up through the cached findCachedView.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.rows.Row
import app.rows.RowHeader
import app.rowtypes.RowType
import app.ui.ext.tint
import fr.dravaza.meteoagricoleapp.R

internal class HeaderRowView(context: Context) : RowView(context, RowType.HEADER) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowHeader) return
        findCachedView<AppCompatTextView>(R.id.rowHeaderTitle)!!.text = row.title
        findCachedView<AppCompatImageView>(R.id.rowHeaderImage)!!
            .setImageResource(row.image)
        findCachedView<AppCompatImageView>(R.id.rowHeaderImage)!!.tint(row.tintColor)
        // Applied only when titleStyle is set; without it the title keeps whatever appearance it
        // already had, including one set by an earlier row on a reused view.
        row.titleStyle?.let {
            TextViewCompat.setTextAppearance(findCachedView<AppCompatTextView>(R.id.rowHeaderTitle)!!, it)
        }
    }

    fun <V : View> findCachedView(viewId: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[viewId] as? V ?: findViewById<V?>(viewId)?.also { viewCache[viewId] = it }
    }

}
