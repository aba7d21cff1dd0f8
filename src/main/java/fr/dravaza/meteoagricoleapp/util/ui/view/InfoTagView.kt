/*
 * Shows a small tag made of an icon and a title. bind sets the image, the text and then the icon
 * tint in one call, and the same view can be bound again with other data.
 */
package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class InfoTagView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(context, R.layout.view_info_tag, this)
    }

    fun bind(@DrawableRes drawableResId: Int, title: String, @ColorRes colorResId: Int?) {
        findViewById<AppCompatImageView>(R.id.infoTagImage).setImageResource(drawableResId)
        findViewById<AppCompatTextView>(R.id.infoTagTitle).text = title
        // The tint is applied after setImageResource, so it acts on the newly set image.
        findViewById<AppCompatImageView>(R.id.infoTagImage).applyTint(colorResId)
    }
}
