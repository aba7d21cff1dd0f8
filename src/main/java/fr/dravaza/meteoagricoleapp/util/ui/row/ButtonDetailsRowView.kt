/*
 * Binds a RowButtonDetails to a layout that holds a details text view and a separate button, after
 * CoreRowView has applied the separator.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonDetails
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class ButtonDetailsRowView(context: Context) : CoreRowView(context, RowViewType.BUTTON_DETAILS) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowButtonDetails) {
            // The details string fills the text view, while row.title labels the button.
            findViewById<AppCompatTextView>(R.id.rowButtonDetailsTitle).apply {
                text = row.details
            }
            findViewById<ButtonView>(R.id.rowButtonDetailsButton).apply {
                setTitle(row.title)
                row.background?.let {
                    findViewById<ButtonView>(R.id.rowButtonDetailsButton).setButtonBackground(ContextCompat.getDrawable(context, it))
                }
                // A listener is always installed and reads onClick only at tap time. A null
                // callback gives a tap that does nothing, and the listener still replaces any
                // earlier one.
                setOnClickListener {
                    row.onClick?.invoke()
                }
            }
        }
    }
}
