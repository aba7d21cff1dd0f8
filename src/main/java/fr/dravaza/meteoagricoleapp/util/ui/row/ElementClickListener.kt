package fr.dravaza.meteoagricoleapp.util.ui.row

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.RowElement

/**
 * Tap on an element row (merged listener, branch [index]): while the list is in edit mode the tap
 * toggles the row's selection, otherwise it runs the row's action.
 */
class ElementClickListener(private val row: RowElement, private val view: ElementRowView, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (row.isInEditMode?.invoke() == true) view.toggleSelection(row) else row.onClick?.invoke()
    }
}
