/*
 * Fills a RowHeader into its layout: the title, the image with its tint, and an optional text
 * appearance for the title.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowHeader
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class HeaderRowView(context: Context) : CoreRowView(context, RowViewType.HEADER)  {

    override fun initView(row: Row) {
        super.initView(row)
        if(row is RowHeader) {
            with(row) {

                // Title
                findViewById<AppCompatTextView>(R.id.rowHeaderTitle).text = title

                // Image
                findViewById<AppCompatImageView>(R.id.rowHeaderImage).setImageResource(image)
                // tintColor is passed to applyTint as it stands, whatever its value.
                findViewById<AppCompatImageView>(R.id.rowHeaderImage).applyTint(tintColor)

                // TitleStyle
                if(titleStyle != null) {
                    // The style is only applied when titleStyle is set. A null style leaves
                    // whatever appearance the title last had, including one set by an earlier
                    // call.
                    TextViewCompat.setTextAppearance(findViewById<AppCompatTextView>(R.id.rowHeaderTitle), titleStyle!!)
                }

            }
        }
    }
}
