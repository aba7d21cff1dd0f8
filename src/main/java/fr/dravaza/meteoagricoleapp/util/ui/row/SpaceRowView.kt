/*
 * Sets the spacer container's height to the RowSpace's spaceSize, and other row types get only the
 * base binding.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import kotlinx.android.synthetic.main.row_space.view.*

class SpaceRowView(context: Context) : CoreRowView(context, RowViewType.SPACE) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowSpace) {
            // Reassigning layoutParams makes the view lay itself out again with the changed
            // height.
            val layoutParams = rowSpaceContainer.layoutParams
            layoutParams.height = row.spaceSize
            rowSpaceContainer.layoutParams = layoutParams
        }
    }
}
