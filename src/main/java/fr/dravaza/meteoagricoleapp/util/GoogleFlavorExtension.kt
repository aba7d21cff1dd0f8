/*
 * Computes an anchored adaptive banner size for the current orientation from the available width
 * in density-independent pixels. It reads display metrics through the API 30+ display, or through
 * the window manager's default display on older versions.
 */
package fr.dravaza.meteoagricoleapp.util

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize

fun Activity.getAdSize(view: View): AdSize {
    // Determine the screen width to use for the ad width.
    val displayMetrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    val density: Float
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(displayMetrics)
        density = displayMetrics.density
    } else {
        windowManager.defaultDisplay
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        density = displayMetrics.density
    }
    // A view that has not been laid out yet reports width 0, so the full display width is used
    // instead. Pixels become dp by dividing by density, e.g. 1080 px / 2.75 gives 392.
    val widthPixels = if (view.width == 0) displayMetrics.widthPixels.toFloat() else view.width.toFloat()
    val adWidth = (widthPixels / density).toInt()

    // Determine the adaptive ad size.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
}
