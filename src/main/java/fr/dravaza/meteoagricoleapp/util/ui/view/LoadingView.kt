package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade

class LoadingView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(context, R.layout.view_loading, this)
    }

    /**
     * error is only used for ordinal 2. Any ordinal outside 0 to 2 leaves the view untouched.
     */
    fun setLoadingState(loadingState: LoadingState, error: String? = null) {
        when (loadingState.ordinal) {
            // Shows and plays the loading animation
            0 -> {
                findViewById<AppCompatImageView>(R.id.loadingImage).hideWithFade()
                // Starts fully transparent so showWithFade below brings the animation in from zero
                // alpha. Playback starts before the fade, so it is already moving when it appears.
                findViewById<LottieAnimationView>(R.id.loadingAnimation).alpha = 0f
                // The text is cleared in hideWithFade's callback rather than before the call, so
                // the old text stays in place while that animation runs.
                findViewById<AppCompatTextView>(R.id.loadingTitle).hideWithFade { findViewById<AppCompatTextView>(R.id.loadingTitle).text = "" }
                findViewById<LottieAnimationView>(R.id.loadingAnimation).playAnimation()
                findViewById<LottieAnimationView>(R.id.loadingAnimation).showWithFade()
                showWithFade()
            }
            // Hides the whole view
            1 -> {
                hideWithFade()
                findViewById<AppCompatImageView>(R.id.loadingImage).hideWithFade()
                findViewById<LottieAnimationView>(R.id.loadingAnimation).hideWithFade {
                    // Playback is paused only in the callback, once the alpha animation is done,
                    // rather than stopped at once.
                    findViewById<LottieAnimationView>(R.id.loadingAnimation).pauseAnimation()
                }
                findViewById<AppCompatTextView>(R.id.loadingTitle).hideWithFade {
                    findViewById<AppCompatTextView>(R.id.loadingTitle).text = ""
                }
            }
            // Shows the warning image with the error text
            2 -> {
                findViewById<LottieAnimationView>(R.id.loadingAnimation).hideWithFade {
                    findViewById<LottieAnimationView>(R.id.loadingAnimation).pauseAnimation()
                }
                findViewById<AppCompatImageView>(R.id.loadingImage).setImageResource(R.drawable.ic_warning)
                // A null error leaves the title empty next to the warning image.
                findViewById<AppCompatTextView>(R.id.loadingTitle).text = error
                findViewById<AppCompatImageView>(R.id.loadingImage).showWithFade()
                findViewById<AppCompatTextView>(R.id.loadingTitle).showWithFade()
                showWithFade()
            }
        }
    }
}
