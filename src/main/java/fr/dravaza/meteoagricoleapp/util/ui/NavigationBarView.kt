/*
 * Wraps an inflated navigation bar layout that holds a title, a left icon, a right icon and a tabs
 * row. It is configured from XML attributes at construction and afterwards through setters. Icon
 * taps and tab selections go to the optional callback properties, which can be assigned at any
 * time after construction because each listener reads its property when the event happens. The
 * tabs row is shown only when the bar is extended.
 */
package fr.dravaza.meteoagricoleapp.util.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class NavigationBarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Invoked on each left icon tap. While it is null, taps do nothing.
     */
    var clickOnLeftIcon: (() -> Unit)? = null
    var clickOnRightIcon: (() -> Unit)? = null
    /**
     * Receives the tab index, 0 or 1, reported by the inner tabs view, including selections made
     * through setCurrentItem.
     */
    var onTabClicked: ((Int) -> Unit)? = null

    init {
        inflate(context, R.layout.view_navigation_bar, this)

        // The attributes are read once here. A missing title or icon yields null, which clears
        // that view. isExtendedBar defaults to false, so the tabs row starts hidden.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView)

        val title = array.getString(R.styleable.NavigationBarView_title)
        val leftIcon = array.getDrawable(R.styleable.NavigationBarView_leftIcon)
        val rightIcon = array.getDrawable(R.styleable.NavigationBarView_rightIcon)
        val extendedBar = array.getBoolean(R.styleable.NavigationBarView_isExtendedBar, false)

        setTitle(title)
        setLeftIcon(leftIcon)
        setRightIcon(rightIcon)
        setNavigationBarExtended(extendedBar)

        findViewById<AppCompatImageView>(R.id.navigationBarLeftIcon).setOnClickListener {
            clickOnLeftIcon?.invoke()
        }

        findViewById<AppCompatImageView>(R.id.navigationBarRightIcon).setOnClickListener {
            clickOnRightIcon?.invoke()
        }

        findViewById<NavigationTabsView>(R.id.navigationBarTabs).onTabClicked = {
            onTabClicked?.invoke(it)
        }

        // Recycled only after every attribute has been read, so the array must not be used past
        // this point.
        array.recycle()
    }


    fun setTitle(titleResId: Int) {
        findViewById<AppCompatTextView?>(R.id.navigationBarTitle)?.setText(titleResId)
    }

    fun setTitle(title: String?) {
        findViewById<AppCompatTextView?>(R.id.navigationBarTitle)?.text = title
    }

    fun setLeftIcon(drawable: Drawable?) {
        findViewById<AppCompatImageView?>(R.id.navigationBarLeftIcon)?.setImageDrawable(drawable)
    }

    fun setLeftIcon(@DrawableRes iconRes: Int) {
        findViewById<AppCompatImageView?>(R.id.navigationBarLeftIcon)?.setImageResource(iconRes)
    }

    fun setLeftIconTint(@ColorRes colorId: Int) {
        findViewById<AppCompatImageView?>(R.id.navigationBarLeftIcon)?.applyTint(colorId)
    }

    fun setRightIcon(drawable: Drawable?) {
        findViewById<AppCompatImageView?>(R.id.navigationBarRightIcon)?.setImageDrawable(drawable)
    }

    fun setRightIcon(@DrawableRes iconRes: Int) {
        findViewById<AppCompatImageView?>(R.id.navigationBarRightIcon)?.setImageResource(iconRes)
    }

    /**
     * Delegates to the tabs view, which also fires onTabClicked, so listeners see programmatic
     * changes as well as taps. Positions other than 0 and 1 change nothing.
     */
    fun setCurrentItem(position: Int) {
        findViewById<NavigationTabsView>(R.id.navigationBarTabs).setCurrentItem(position)
    }

    /**
     * Uses GONE rather than INVISIBLE, so a collapsed bar reserves no space for the tabs row.
     */
    fun setNavigationBarExtended(isExtended: Boolean) {
        findViewById<View>(R.id.navigationBarTabs).visibility = if (isExtended) View.VISIBLE else View.GONE
    }
}
