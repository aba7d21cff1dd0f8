/*
 * Binds a RowButtonCaption to the caption-button layout after CoreRowView has applied the
 * separator. The title is always set. Caption, colour, background and click action are applied
 * only when the row supplies them. All of them go onto one ButtonView, so a missing caption hides
 * that whole view.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonCaption
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

class ButtonCaptionRowView(context: Context) : CoreRowView(context, RowViewType.BUTTON_CAPTION) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowButtonCaption) {
            findViewById<ButtonView>(R.id.rowButtonCaptionView).apply {
                setTitle(row.title)
                // With a caption, the button is made visible and given the text. Without one,
                // isVisible = false sets the ButtonView to GONE, so a reused view shows again only
                // when a caption is bound.
                row.caption?.let {
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).isVisible = true
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).setCaption(it)
                } ?: run {
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).isVisible = false
                }
                // One colour resource tints both the title and the caption.
                row.titleColor?.let {
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).setTitleColor(ContextCompat.getColor(context, it))
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).setCaptionColor(ContextCompat.getColor(context, it))
                }
                // background is a drawable resource id loaded through ContextCompat. A null value
                // keeps the current background.
                row.background?.let {
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).setButtonBackground(ContextCompat.getDrawable(context, it))
                }
                row.onClick?.let {
                    findViewById<ButtonView>(R.id.rowButtonCaptionView).setOnClickListener { v -> it() }
                }
            }
        }
    }
}
