/*
 * Fills a single-button row by writing the row's title onto a ButtonView, then its title color,
 * background and Lottie animation, each only when it is non-null. The button is looked up by id
 * once and then served from viewCache.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView
import app.rows.Row
import app.rows.RowButton
import app.rowtypes.RowType
import resources.ColorResources

class ButtonRowView(context: Context) : RowView(context, RowType.BUTTON) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowButton) return

        (findCachedView<View>(R.id.rowButtonView) as ButtonView).setTitle(row.title)
        // A null field skips its setter, so a reused view keeps whatever value an earlier bound
        // row set.
        row.titleColor?.let { (findCachedView<View>(R.id.rowButtonView) as ButtonView).setTitleColor(ColorResources.getColor(context, it)) }
        row.background?.let { (findCachedView<View>(R.id.rowButtonView) as ButtonView).setButtonBackground(ColorResources.getDrawable(context, it)) }
        row.lottieAnimation?.let { (findCachedView<View>(R.id.rowButtonView) as ButtonView).setLottieAnimation(it) }
    }

    /**
     * Looks up a view by id and caches it for later calls
     */
    fun <T : View?> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        } as T
    }
}
