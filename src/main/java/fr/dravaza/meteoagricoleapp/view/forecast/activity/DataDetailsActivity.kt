/*
 * Shows one weather value as a full-screen overlay card that animates in and out. show packs a
 * WeatherData's icon, texts and colour resources into the launch intent. onCreate reads them back
 * and treats -1 as "not given" for resource ids. It then sets the start state and plays the show
 * animations. Tapping the mask or the close button runs hide, which animates the card out and then
 * calls finish. A Job ties that coroutine to the activity's lifetime.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import fr.dravaza.meteoagricoleapp.R
import kotlinx.android.synthetic.main.activity_data_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataDetailsActivity : AppCompatActivity() {

    companion object {

        private const val INTENT_ICON_RES = "INTENT_ICON_RES"

        private const val INTENT_DESCRIPTION_RES = "INTENT_DESCRIPTION_RES"

        private const val INTENT_VALUE_RES = "INTENT_VALUE_RES"

        private const val INTENT_IMAGE_COLOR_RES = "INTENT_IMAGE_COLOR_RES"

        private const val INTENT_VALUE_COLOR_RES = "INTENT_VALUE_COLOR_RES"

        private const val INTENT_DESCRIPTION_COLOR_RES = "INTENT_DESCRIPTION_COLOR_RES"

        /**
         * Colour extras are resource ids; onCreate resolves them with ContextCompat.getColor.
         */
        fun show(context: Context, weatherData: WeatherData) {
            context.startActivity(Intent(context, DataDetailsActivity::class.java)
                .putExtra(INTENT_ICON_RES, weatherData.dataIcon)
                .putExtra(INTENT_DESCRIPTION_RES, weatherData.dataDescription)
                .putExtra(INTENT_VALUE_RES, weatherData.dataValue)
                .putExtra(INTENT_IMAGE_COLOR_RES, weatherData.imageColor)
                .putExtra(INTENT_VALUE_COLOR_RES, weatherData.valueColor)
                .putExtra(INTENT_DESCRIPTION_COLOR_RES, weatherData.descriptionColor))
        }

    }

    /**
     * Parent of the hide coroutine; cancelled in onDestroy so a pending hide does not run after
     * the activity is gone.
     */
    private val job = Job()

    /**
     * A zero transition suppresses the window animation, because hide has already faded the views
     * out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Set once and never cleared, so a second tap on the mask or close button during the exit
     * animation starts nothing new.
     */
    private var hiding = false

    private fun hide() {
        if (hiding) return
        hiding = true
        GlobalScope.launch(job + Dispatchers.Main) {
            // The views come from synthetic lookups and may be unavailable; in that case the
            // coroutine returns without animating.
            if (dataDetailsContainer == null || dataDetailsContentLayout == null) return@launch
            // Starts after a 200 ms delay, once the card's 200 ms fade has ended, and closes the
            // activity when its own 200 ms fade completes, so the exit takes about 400 ms.
            dataDetailsContainer.animate()
                .alpha(0F)
                .setStartDelay(200)
                .setDuration(200)
                .setInterpolator(FastOutSlowInInterpolator())
                .withEndAction(this@DataDetailsActivity::finish)
                .start()
            dataDetailsContentLayout.animate()
                .alpha(0F)
                .scaleX(0.8F)
                .scaleY(0.8F)
                .setStartDelay(0)
                .setDuration(200)
                .setInterpolator(FastOutSlowInInterpolator())
                .start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_details)
        // -1 is the default for a missing extra, so an absent icon leaves the layout's image
        // unchanged.
        intent.getIntExtra(INTENT_ICON_RES, -1).also { icon ->
            if (icon != -1) dataDetailsImage.setImageResource(icon)
        }
    //#region Strings
        intent.getStringExtra(INTENT_DESCRIPTION_RES).also { description ->
            dataDetailsDescription.text = description
        }
        intent.getStringExtra(INTENT_VALUE_RES).also { value ->
            dataDetailsValue.text = value
            // The value line is hidden when the extra is missing or empty, leaving only the
            // description.
            dataDetailsValue.isVisible = value != null && value.isNotEmpty()
        }
    //#endregion
        intent.getIntExtra(INTENT_IMAGE_COLOR_RES, -1).also { imageColor ->
            if (imageColor != -1) dataDetailsImage.applyTint(imageColor)
        }
        intent.getIntExtra(INTENT_VALUE_COLOR_RES, -1).also { valueColor ->
            if (valueColor != -1) dataDetailsValue.setTextColor(ContextCompat.getColor(this, valueColor))
        }
        intent.getIntExtra(INTENT_DESCRIPTION_COLOR_RES, -1).also { descriptionColor ->
            if (descriptionColor != -1) dataDetailsDescription.setTextColor(
                ContextCompat.getColor(
                    this,
                    descriptionColor
                )
            )
        }
        // Gives the card a click listener of its own, so taps on it are handled there and do not
        // close the overlay as a tap on the mask would.
        dataDetailsContentLayout.setOnClickListener { } // consume
        dataDetailsMask.setOnClickListener { hide() }
        dataDetailsClose.setOnClickListener { hide() }

    //#region Initial states
        dataDetailsContainer.alpha = 0F
        // The same alpha and scale values the hide animation ends with, so showing and hiding
        // mirror each other.
        dataDetailsContentLayout.alpha = 0F
        dataDetailsContentLayout.scaleX = 0.8F
        dataDetailsContentLayout.scaleY = 0.8F

        dataDetailsContainer.alpha = 0F
    //#endregion
    //#region Show animations
        dataDetailsContainer.animate()
            .alpha(1F)
            .setStartDelay(100)
            .setDuration(400)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(null)
            .start()
        // Begins 300 ms in, while the background is still fading in. The overshoot makes the card
        // grow slightly past full size before it settles at scale 1.
        dataDetailsContentLayout.animate()
            .scaleX(1F)
            .scaleY(1F)
            .alpha(1F)
            .setStartDelay(300)
            .setDuration(400)
            .setInterpolator(OvershootInterpolator())
            .setListener(null)
            .start()
    //#endregion
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Back presses are ignored, so the overlay closes only through the mask or the close button.
     */
    override fun onBackPressed() {
        return
    }

}
