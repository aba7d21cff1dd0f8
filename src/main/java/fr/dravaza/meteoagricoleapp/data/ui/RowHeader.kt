/*
 * Header row with a title and a drawable, plus style and tint resource ids that default to null,
 * tagged HEADER through Row.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowHeader(
    var title: String,
    @DrawableRes var image: Int,
    @StyleRes var titleStyle: Int? = null,
    @ColorRes var tintColor: Int? = null
) : Row(RowViewType.HEADER)
