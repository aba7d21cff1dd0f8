@file:JvmName("ExtensionsKt")

package app.ui.ext

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import com.google.android.material.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Applique une opacité (entre 0 et 1) à la couleur. */
fun Int.applyAlpha(ratio: Double): Int = ColorUtils.setAlphaComponent(this, (ratio * 255).toInt())


/** Affiche la bottom sheet en pleine hauteur, avec une hauteur de peek relative à l'écran. */
fun BottomSheetDialogFragment.setupFullHeight(
    peekRatio: Float = 0.85f
) {
    // Returns silently when the dialog or sheet view does not exist yet, so call this once the
    // dialog has been created.
    val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
    if (bottomSheet != null) {
        // MATCH_PARENT lets the expanded sheet fill the screen instead of wrapping its content.
        bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height is a share of the screen height, e.g. 2000 px × 0.85 = 1700 px.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * peekRatio).toInt()
    }
}


/** Applique un filtre de couleur à partir d'une ressource, ou le retire si null. */
fun AppCompatImageView.setColorFilterRes(colorRes: Int?) {
    // Clearing first makes a null resource remove any earlier tint rather than leave it in place.
    clearColorFilter()
    if (colorRes != null) {
        // SRC_IN keeps the image's alpha shape and replaces its colour with the resource colour.
        setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
}


fun String.withPercentUnit(): String = this + "%"


fun String.withMillimeterUnit(): String = this + "mm"


fun String.withSpeedUnit(): String = this + "km/h"


fun String.withCelsiusUnit(): String = this + "\u00b0C"


/** Formate une date en fonction du pattern passé en paramètre.
 *
 * @param format string de formatage de la date souhaitée.
 */
fun Date.formatDate(format: String): String {
    // The default locale decides month and day names, e.g. "EEEE" gives "lundi" on a French
    // device.
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(this)
}


/**
 * Hour style (12 or 24 h) follows the default locale.
 */
fun Date.formatShortTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(this)


/**
 * Uses the system density, e.g. 10 dp at density 2.75 gives 27.5 px; the Int overload truncates
 * this to 27.
 */
fun Float.dpToPixels(): Float = this * Resources.getSystem().displayMetrics.density


/** Effectue la transformation dp -> px. */
fun Int.dpToPixels(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()


/** Formate une date en fonction de son jour par rapport à aujourd'hui. */
fun Date.formatRelativeDay(
    context: Context,
    withDay: Boolean
): String {
    // Only year, month and day of month are compared, so the time of day never affects the result.
    val today = Calendar.getInstance()
    val date = Calendar.getInstance().apply { time = this@formatRelativeDay }

    if (today.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
            today.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
        return if (withDay) context.getString(
                fr.dravaza.meteoagricoleapp.R.string.common_today_day,
                this.formatDate("EEEE")
        ) else context.getString(fr.dravaza.meteoagricoleapp.R.string.common_today)
    }

    // Calendar handles month and year rollover, e.g. 31 December plus one day compares against 1
    // January.
    today.apply { add(Calendar.DAY_OF_MONTH, 1) }
    if (today.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
            today.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
        return if (withDay) context.getString(
                fr.dravaza.meteoagricoleapp.R.string.common_tomorrow_day,
                this.formatDate("EEEE")
        ) else context.getString(fr.dravaza.meteoagricoleapp.R.string.common_tomorrow)
    }

    // Neither today nor tomorrow: a full capitalised label such as "Mardi 4 mars".
    return formatDate("EEEE d MMMM").replaceFirstChar { it.titlecase(Locale.getDefault()) }
}


/** Effectue une animation d'opacité sur la vue. */
fun View.animateAlpha(
    alpha: Float = 0f,
    startDelay: Long = 0L,
    duration: Long = 300L,
    endAction: (() -> Unit)? = null
) {
    // The end action runs only when the animation completes, not when it is cancelled.
    this.animate()
        .alpha(alpha)
        .setDuration(duration)
        .setStartDelay(startDelay)
        .setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}


/** Create a pending intent that opens the home screen. */
fun Context.createHomePendingIntent(): PendingIntent {
    val intent = Intent(this, HomeActivity::class.java)
            .apply { addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) }
    // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        // Same request code and intent return the same PendingIntent each call.
        PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE) else
        PendingIntent.getActivity(this, 0, intent, 0)
}


/** Formate une date de la forme dd/MM/yyyy en objet [Date]. */
fun String.parseDate(): Date? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // On a parse error null is returned.
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/** Formate une date selon le format passé en paramètre en objet [Date]. */
fun String.parseDateWithFormat(format:String): Date? {
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/** Formate une date de la forme yyyy-MM-dd HH:mm:ss en objet [Date]. */
fun String.parseDateTime(): Date? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/** Fait apparaître la vue progressivement. */
fun View.fadeInView(
    alpha: Float,
    startDelay: Long = 0L
) {
    // The view must be visible before the alpha animation, or the fade is never seen.
    this.visibility = View.VISIBLE
    // Cancels a running animation, such as a fade-out, so it cannot finish after this fade-in.
    this.animate().cancel()
    this.animate().alpha(alpha).setStartDelay(startDelay).setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { }
        .start()
}
