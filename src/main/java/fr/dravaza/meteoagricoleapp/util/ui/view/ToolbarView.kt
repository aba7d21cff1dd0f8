/*
 * Builds a toolbar with a title, a tappable left icon and an action button, set up first from XML
 * attributes and later through the setters. Clicks are forwarded to clickOnLeft and clickOnRight,
 * which are read at click time, so they can be set or replaced at any point after construction.
 */
package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class ToolbarView : FrameLayout {

    /**
     * While null, a tap on the left icon does nothing.
     */
    var clickOnLeft: (() -> Unit)? = null

    var clickOnRight: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_core_toolbar, this)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ToolbarView
        ).apply {
            val title = getString(R.styleable.ToolbarView_title)
            val leftIcon = getDrawable(R.styleable.ToolbarView_leftIcon)
            val leftIconTintColor =
                getResourceId(R.styleable.ToolbarView_leftIconTintColor, R.color.colorAccent)
            val actionTitle = getString(R.styleable.ToolbarView_actionTitle)

            // These setters run after the inflate above, so the child views exist. A string
            // attribute left out of the layout reads as null and leaves that text empty.
            setTitle(title)
            setLeftIcon(leftIcon)
            setLeftIconTint(leftIconTintColor)
            setActionTitle(actionTitle)

            findViewById<AppCompatImageView>(R.id.toolbarLeft).setOnClickListener { clickOnLeft?.invoke() }
            findViewById<AppCompatButton>(R.id.toolbarAction).setOnClickListener { clickOnRight?.invoke() }

            // Recycled only after every read, since the TypedArray cannot be used once recycled.
            recycle()
        }
    }

    fun setTitle(@StringRes resId: Int) {
        findViewById<AppCompatTextView>(R.id.toolbarTitle)?.setText(resId)
    }

    /**
     * Resource-id counterpart of the Drawable overload below; both replace the current left icon.
     */
    fun setLeftIcon(resId: Int) {
        findViewById<AppCompatImageView>(R.id.toolbarLeft)?.setImageResource(resId)
    }

    fun setLeftIcon(drawable: Drawable?) {
        findViewById<AppCompatImageView>(R.id.toolbarLeft)?.setImageDrawable(drawable)
    }

    fun setLeftIconTint(@ColorRes resId: Int) {
        findViewById<AppCompatImageView>(R.id.toolbarLeft)?.applyTint(resId)
    }

    fun setActionTitle(@StringRes resId: Int) {
        findViewById<AppCompatButton>(R.id.toolbarAction).setText(resId)
    }

    fun setTitle(title: String?) {
        findViewById<AppCompatTextView>(R.id.toolbarTitle)?.text = title
    }

    fun setActionTitle(title: String?) {
        findViewById<AppCompatButton>(R.id.toolbarAction)?.text = title
    }

}
