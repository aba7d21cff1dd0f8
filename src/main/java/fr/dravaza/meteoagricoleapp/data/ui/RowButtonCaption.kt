/*
 * Describes a button row that pairs a title with a caption, plus text color, background drawable
 * and click callback.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * Every field defaults to null, so RowButtonCaption() is valid.
 */
data class RowButtonCaption(
    var title: String? = null,
    var caption: String? = null,
    @ColorRes var titleColor: Int? = null,
    @DrawableRes var background: Int? = null,
    var onClick : (() -> Unit)? = null
) : Row(RowViewType.BUTTON_CAPTION)
