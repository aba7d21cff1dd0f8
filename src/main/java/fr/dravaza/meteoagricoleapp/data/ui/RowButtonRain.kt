/*
 * Row data pairing a string-resource title with a raw animation resource, tagged with the
 * BUTTON_RAIN view type.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * onClick is null by default.
 */
data class RowButtonRain(
    @StringRes var title: Int,
    @RawRes var lottieAnimation: Int,
    var onClick: (() -> Unit)? = null
) : Row(RowViewType.BUTTON_RAIN)
