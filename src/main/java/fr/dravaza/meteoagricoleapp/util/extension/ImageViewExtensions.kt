/*
 * Tints an AppCompatImageView with SRC_IN, from either a colour resource or a raw colour int. The
 * old filter is cleared first, so passing null removes any previous tint.
 */
package fr.dravaza.meteoagricoleapp.util.extension

import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

fun AppCompatImageView.applyTint(@ColorRes color: Int?) {
    clearColorFilter()
    color?.let {
        setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
}

fun AppCompatImageView.applyTintWithColor(@ColorInt color: Int?) {
    clearColorFilter()
    color?.let {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
