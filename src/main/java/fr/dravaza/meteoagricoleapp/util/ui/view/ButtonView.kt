package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.TouchableLayout

/**
 * Pressable button: a title, an optional caption under it, and an optional left icon or looping
 * animation. Clicks come through TouchableLayout, after its press animation.
 */
class ButtonView(context: Context, attrs: AttributeSet) : TouchableLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_button, this)

        // A button placed in a layout may carry its title there.
        context.obtainStyledAttributes(attrs, R.styleable.ButtonView).apply {
            getString(R.styleable.ButtonView_title)?.let { setTitle(it) }
            recycle()
        }
    }

    fun setTitle(title: String?) {
        findViewById<AppCompatTextView>(R.id.buttonViewTitle).text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        findViewById<AppCompatTextView>(R.id.buttonViewTitle).setText(titleRes)
    }

    fun setTitleColor(@ColorInt color: Int) {
        findViewById<AppCompatTextView>(R.id.buttonViewTitle).setTextColor(color)
    }

    fun setCaption(caption: String) {
        findViewById<AppCompatTextView>(R.id.buttonViewCaption).apply {
            text = caption
            visibility = View.VISIBLE
        }
    }

    fun setCaptionColor(@ColorInt color: Int) {
        findViewById<AppCompatTextView>(R.id.buttonViewCaption).setTextColor(color)
    }

    fun setButtonBackground(drawable: Drawable?) {
        findViewById<View>(R.id.buttonViewBackground).background = drawable
    }

    /** A null icon hides it. */
    fun setLeftIcon(@DrawableRes icon: Int?) {
        findViewById<AppCompatImageView>(R.id.buttonViewLeftIcon).apply {
            icon?.let { setImageResource(it) }
            visibility = if (icon != null) View.VISIBLE else View.GONE
        }
    }

    fun setLottieAnimation(@RawRes animation: Int) {
        findViewById<LottieAnimationView>(R.id.buttonViewAnimation).apply {
            setAnimation(animation)
            visibility = View.VISIBLE
            playAnimation()
        }
    }
}
