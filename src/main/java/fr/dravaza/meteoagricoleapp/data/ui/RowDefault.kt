/*
 * Row data for a generic DEFAULT row: a text title with optional drawable icon, tint, height and
 * title colour.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * icon and iconTint are nullable but have no default, so every caller must pass them, even as
 * null; the disclosure indicator is off by default.
 */
data class RowDefault(
    var title: String,
    @DrawableRes var icon: Int?,
    @ColorRes var iconTint: Int?,
    var showDisclosure: Boolean = false,
    var height: Int? = null,
    @ColorRes var titleColor: Int? = null,
    var onClick: (() -> Unit)? = null
) : Row(RowViewType.DEFAULT)
