/*
 * Long-press handler that casts its row to RowElement, throwing ClassCastException otherwise, and
 * passes it to owner.toggleSelection; returning true consumes the press.
 */
package app.ui.rows

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.util.ui.row.ElementRowView

internal class ElementLongClickListener(
    private val owner: ElementRowView,
    private val row: Row) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        owner.toggleSelection(row as RowElement)
        return true
    }
}
