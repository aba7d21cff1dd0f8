package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import extensions.animateAlpha
import extensions.fadeInView
import fr.dravaza.meteoagricoleapp.R
import loading.LoadingState

class LoadingView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(context, R.layout.view_loading, this)
    }

    /**
     * error is only used for ordinal 2. Any ordinal outside 0 to 2 leaves the view untouched.
     */
    fun setLoadingState(loadingState: LoadingState, error: String?) {
        when (loadingState.ordinal) {
            // Shows and plays the loading animation
            0 -> {
                findViewById<AppCompatImageView>(R.id.loadingImage).animateAlpha()
                // Starts fully transparent so fadeInView below brings the animation in from zero
                // alpha. Playback starts before the fade, so it is already moving when it appears.
                findViewById<LottieAnimationView>(R.id.loadingAnimation).alpha = 0f
                // The text is cleared in animateAlpha's callback rather than before the call, so
                // the old text stays in place while that animation runs.
                findViewById<AppCompatTextView>(R.id.loadingTitle).animateAlpha { findViewById<AppCompatTextView>(R.id.loadingTitle).text = "" }
                findViewById<LottieAnimationView>(R.id.loadingAnimation).playAnimation()
                findViewById<LottieAnimationView>(R.id.loadingAnimation).fadeInView()
                fadeInView()
            }
            // Hides the whole view
            1 -> {
                animateAlpha()
                findViewById<AppCompatImageView>(R.id.loadingImage).animateAlpha()
                findViewById<LottieAnimationView>(R.id.loadingAnimation).animateAlpha {
                    // Playback is paused only in the callback, once the alpha animation is done,
                    // rather than stopped at once.
                    findViewById<LottieAnimationView>(R.id.loadingAnimation).pauseAnimation()
                }
                findViewById<AppCompatTextView>(R.id.loadingTitle).animateAlpha {
                    findViewById<AppCompatTextView>(R.id.loadingTitle).text = ""
                }
            }
            // Shows the warning image with the error text
            2 -> {
                findViewById<LottieAnimationView>(R.id.loadingAnimation).animateAlpha {
                    findViewById<LottieAnimationView>(R.id.loadingAnimation).pauseAnimation()
                }
                findViewById<AppCompatImageView>(R.id.loadingImage).setImageResource(R.drawable.ic_warning)
                // A null error leaves the title empty next to the warning image.
                findViewById<AppCompatTextView>(R.id.loadingTitle).text = error
                findViewById<AppCompatImageView>(R.id.loadingImage).fadeInView()
                findViewById<AppCompatTextView>(R.id.loadingTitle).fadeInView()
                fadeInView()
            }
        }
    }
}
