/*
 * Describes a button row by its title, text color, background drawable and raw Lottie animation;
 * each resource ID is nullable.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * Passing RowViewType.BUTTON to Row sets the row's type; the var fields can be changed after
 * creation.
 */
data class RowButton(
    var title: String? = null,
    @ColorRes var titleColor: Int? = null,
    @DrawableRes var background: Int? = null,
    @RawRes var lottieAnimation : Int? = null
) : Row(RowViewType.BUTTON)
