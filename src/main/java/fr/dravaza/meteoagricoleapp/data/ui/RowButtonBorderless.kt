/*
 * Describes a borderless button row by its title, text color resource and click callback.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * onClick is a constructor property, so it takes part in equals and hashCode.
 */
data class RowButtonBorderless(
    var title: String? = null,
    @ColorRes var titleColor: Int? = null,
    var onClick : (() -> Unit)? = null
) : Row(RowViewType.BUTTON_BORDERLESS)
