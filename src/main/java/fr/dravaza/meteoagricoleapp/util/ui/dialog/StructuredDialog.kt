package fr.dravaza.meteoagricoleapp.util.ui.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

/**
 * A dialog made of a title, a description, an optional custom view and one closing button, whose
 * fields are set in [setup].
 */
class StructuredDialog {

    var identifier: String? = null
    var title: String? = null
    var description: String? = null
    @LayoutRes var customView: Int? = null
    var positiveButton: String? = null

    fun setup(fields: StructuredDialog.() -> Unit): StructuredDialog = apply(fields)

    @Suppress("UNUSED_PARAMETER")
    fun show(context: Context, fragmentManager: FragmentManager) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .apply { customView?.let { setView(it) } }
            .setPositiveButton(positiveButton, null)
            .show()
    }
}
