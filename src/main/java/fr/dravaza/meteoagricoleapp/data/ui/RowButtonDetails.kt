/*
 * Describes a button row with title and details text, left and right images each with its own
 * color, a background, a Lottie animation and a click callback.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * Every field defaults to null, so callers set only the ones they need through named arguments.
 */
data class RowButtonDetails(
    var title: String? = null,
    var details: String? = null,
    @ColorRes var titleColor: Int? = null,
    @DrawableRes var background: Int? = null,
    @DrawableRes var leftImage: Int? = null,
    @ColorRes var leftImageColor: Int? = null,
    @DrawableRes var rightImage: Int? = null,
    @ColorRes var rightImageColor: Int? = null,
    @RawRes var lottieAnimation : Int? = null,
    var onClick : (() -> Unit)? = null
) : Row(RowViewType.BUTTON_DETAILS)
