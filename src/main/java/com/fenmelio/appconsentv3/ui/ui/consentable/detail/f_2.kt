package com.fenmelio.appconsentv3.ui.ui.consentable.detail

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.RowElement
import fr.dravaza.meteoagricoleapp.util.ui.row.ElementRowView

/**
 * Tap on an element row (merged listener, branch [index]): while the list is in edit mode the tap
 * toggles the row's selection, otherwise it runs the row's action.
 */
class f_2(private val row: RowElement, private val view: ElementRowView, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (row.isInEditMode?.invoke() == true) view.toggleSelection(row) else row.onClick?.invoke()
    }
}
