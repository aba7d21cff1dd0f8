/*
 * Pairs each alert outcome with an icon drawable and a tint color resource, both chosen by the
 * same constant, and allows lookup by position.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.R

enum class AlertType {
    SUCCESS,
    WARNING,
    FAIL,
    LOADING;

    @get:DrawableRes
    val image: Int
        get() = when (this) {
            SUCCESS -> R.drawable.ic_check_circle
            WARNING -> R.drawable.ic_warning
            FAIL -> R.drawable.ic_cross_circle
            LOADING -> R.drawable.ic_time
        }

    @get:ColorRes
    val imageColor: Int
        get() = when (this) {
            SUCCESS -> R.color.statusValid
            WARNING -> R.color.statusWarning
            FAIL -> R.color.statusInvalid
            LOADING -> R.color.statusInfo
        }

    companion object {
        /**
         * The index follows declaration order, so 0 gives SUCCESS and 3 gives LOADING, while any
         * other value gives null. Reordering the constants changes what each index means.
         */
        fun fromIndex(index: Int) = values().getOrNull(index)
    }
}
