/*
 * Binds an info row that shows plain or spannable text in one text view, looked up once and then
 * reused through viewCache.
 */
package app.ui.rows

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowInfo
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

class InfoRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.INFO) {

    val viewCache = mutableMapOf<Int, View>()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        (row as? RowInfo)?.let {
            // When both contents are set, the spannable one is written second and wins. When
            // neither is set, the text stays as it was before this call.
            it.content?.let { content ->
                findCachedView<AppCompatTextView>(R.id.rowInfoContent)!!
                    .text = content
            }

            it.spannableContent?.let { spannableContent ->
                findCachedView<AppCompatTextView>(R.id.rowInfoContent)!!
                    .text = spannableContent
                // Links in the spannable text respond to taps only with LinkMovementMethod. Plain
                // content never gets it.
                findCachedView<AppCompatTextView>(R.id.rowInfoContent)!!
                    .movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
