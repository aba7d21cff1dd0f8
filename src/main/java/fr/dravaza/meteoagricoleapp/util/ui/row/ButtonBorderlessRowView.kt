/*
 * Binds a RowButtonBorderless to the borderless-button layout once CoreRowView has set up the
 * separator. It copies the title, an optional colour resource and an optional click action onto
 * one ButtonView.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.core.content.ContextCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonBorderless
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class ButtonBorderlessRowView(context: Context) : CoreRowView(context, RowViewType.BUTTON_BORDERLESS) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Rows of any other type get only the separator handling from super.
     */
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowButtonBorderless) {
            findViewById<ButtonView>(R.id.rowButtonBorderlessView).apply {
                setTitle(row.title)
                // titleColor is a colour resource id resolved through the context. When it is
                // null, the button keeps its current colour.
                row.titleColor?.let {
                    findViewById<ButtonView>(R.id.rowButtonBorderlessView)
                        .setTitleColor(ContextCompat.getColor(context, it))
                }
                // The listener ignores the tapped view and runs the row's callback. With no
                // callback, no listener is set.
                row.onClick?.let {
                    findViewById<ButtonView>(R.id.rowButtonBorderlessView).setOnClickListener { v -> it() }
                }
            }
        }
    }
}
