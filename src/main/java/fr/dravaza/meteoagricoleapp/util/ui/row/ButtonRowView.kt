/*
 * Binds a RowButton to the plain button layout once CoreRowView has handled the separator. It sets
 * the title on one ButtonView and, when present, a colour resource, a background drawable resource
 * and a Lottie animation.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.core.content.ContextCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButton
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class ButtonRowView(context: Context) : CoreRowView(context, RowViewType.BUTTON) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowButton) {
            findViewById<ButtonView>(R.id.rowButtonView).apply {
                setTitle(row.title)
                // Each optional value is applied only when non-null, so a reused view keeps
                // earlier styling for fields left null.
                row.titleColor?.let {
                    findViewById<ButtonView>(R.id.rowButtonView).setTitleColor(ContextCompat.getColor(context, it))
                }
                row.background?.let {
                    findViewById<ButtonView>(R.id.rowButtonView).setButtonBackground(ContextCompat.getDrawable(context, it))
                }
                // The Lottie value is passed to ButtonView unchanged.
                row.lottieAnimation?.let {
                    findViewById<ButtonView>(R.id.rowButtonView).setLottieAnimation(it)
                }
            }
        }
    }
}
