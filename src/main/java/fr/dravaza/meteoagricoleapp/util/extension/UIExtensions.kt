/*
 * Extension helpers for Android views: density-based unit conversion, screen size lookups, fade,
 * scale and vertical slide animations run through each view's ViewPropertyAnimator, layout
 * inflation, color alpha blending and a light or dark theme label. No hide helper changes
 * visibility. Each one only moves alpha, scale or translation, and the matching show sets or keeps
 * the start value before animating back to the resting state.
 */
package fr.dravaza.meteoagricoleapp.util.extension

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Divides by the system display density, so it turns a pixel count into dp and truncates: 50 at
 * density 3.0 gives 16. Resources.getSystem() reads the device display, not a context's resources.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp get() = (this / Resources.getSystem().displayMetrics.density)
val Float.px get() = (this * Resources.getSystem().displayMetrics.density)

val Activity.screenHeight: Int
  get() = resources.displayMetrics.heightPixels

val Activity.screenWidth: Int
  get() = resources.displayMetrics.widthPixels

val Fragment.screenHeight: Int
  get() = resources.displayMetrics.heightPixels

val Fragment.screenWidth: Int
  get() = resources.displayMetrics.widthPixels

fun View.hideWithFade(
        toAlpha: Float = 0f,
        startDelay: Long = 0,
        duration: Long = 300,
        endCallback: (() -> Unit)? = null
) {
  // Visibility is left untouched, so a view faded to 0 still takes space and touches; endCallback
  // is where a caller can hide it.
  this.animate().alpha(toAlpha)
          .setDuration(duration)
          .setStartDelay(startDelay)
          .setInterpolator(FastOutSlowInInterpolator())
          .withEndAction { endCallback?.invoke() }
          .start()
}

fun View.showWithFade(
        fromAlpha: Float = 0f,
        startDelay: Long = 0
) {
  // Only a view that is not yet visible jumps to fromAlpha; an already visible one fades up from
  // its current alpha, so repeated calls don't flicker.
  if (this.visibility != View.VISIBLE) this.alpha = fromAlpha
  this.visibility = View.VISIBLE

  this.animate().cancel()

  this.animate()
          .alpha(1f)
          .setStartDelay(startDelay)
          .setInterpolator(AccelerateDecelerateInterpolator())
          .withEndAction { }
          .start()
}

fun View.hideWithScale(
        defaultScale:   Float = 0f,
        interpolator:   Interpolator = FastOutSlowInInterpolator()
) {
  this.animate()
          .scaleX(defaultScale)
          .scaleY(defaultScale)
          .setInterpolator(interpolator)
          .withEndAction {  }
          .start()
}

fun View.showWithScale(
        defaultScale: Float = 0f,
        interpolator: Interpolator = FastOutSlowInInterpolator()
) {
  this.visibility = View.VISIBLE
  this.scaleX = defaultScale
  this.scaleY = defaultScale
  this.animate()
          .scaleX(1f)
          .scaleY(1f)
          .setInterpolator(interpolator)
          .withEndAction { }
          .start()
}

/**
 * The default 128f.px is computed at each call from the density, e.g. 384 px at density 3.0.
 */
fun View.hideWithTranslationY(
    translationValue: Float = 128f.px
) {
  this.animate()
      .translationY(translationValue)
      .setInterpolator(FastOutSlowInInterpolator())
      .start()
}

fun View.showWithTranslationY(
    translationValue: Float = 0f.px,
    fromTranslationValue: Float? = null
) {
  if (fromTranslationValue != null) {
    this.translationY = fromTranslationValue
  }
  this.animate()
      .translationY(translationValue)
      .setInterpolator(FastOutSlowInInterpolator())
      .start()
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
  return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

@ColorInt
fun Int.addAlphaToColor(alpha: Double): Int {
  // alpha is a 0..1 fraction scaled to 0..255 and truncated: 0.5 gives 127.
  return ColorUtils.setAlphaComponent(this, (alpha * 255).toInt())
}

/**
 * Give light or dark mode theme name depending on the uiMode mask
 */
val Context.themeDisplayed: String
  get() {
    // Any value other than night yes, including undefined mode or missing resources, falls to
    // light.
    val uiMode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return when (uiMode) {
      Configuration.UI_MODE_NIGHT_YES -> "dark"
      Configuration.UI_MODE_NIGHT_NO -> "light"
      else -> "light"
    }

  }
