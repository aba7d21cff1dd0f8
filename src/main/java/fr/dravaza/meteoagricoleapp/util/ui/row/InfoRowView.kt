/*
 * Binds an info row by writing into a single text view, using plain content and, when present,
 * spannable content that can carry clickable links.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowInfo
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

// Presentation: Configuration des informations.
class InfoRowView(context: Context) : CoreRowView(context, RowViewType.INFO) {

    // Initialisation de la vue de la ligne des informations.
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowInfo) {
            // When content is null this step is skipped and the text view keeps its current text.
            row.content?.let { content ->
                findViewById<AppCompatTextView>(R.id.rowInfoContent).text = content
            }
            // Spannable content is applied second, so when both are set it replaces the plain
            // text. LinkMovementMethod lets the links in the spans respond to taps.
            row.spannableContent?.let { content ->
                findViewById<AppCompatTextView>(R.id.rowInfoContent).apply {
                    text = content
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
}
