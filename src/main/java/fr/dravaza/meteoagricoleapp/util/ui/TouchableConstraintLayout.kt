/*
 * A ConstraintLayout card that shrinks and lowers its elevation while pressed, then springs back
 * on release, on cancel or when the finger leaves its bounds. onTouchEvent builds the press
 * AnimatorSet on down, and playUpAnimation builds the release set. Both sets share the animating
 * flag, which their end listeners clear. setOnClickListener only stores the listener, and a
 * listener registered on super in init forwards clicks to it.
 */
package fr.dravaza.meteoagricoleapp.util.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import fr.dravaza.meteoagricoleapp.util.extension.px
import timber.log.Timber

class TouchableConstraintLayout(context: Context, attrs: AttributeSet):
                                ConstraintLayout(context, attrs) {


    companion object {
      const val DEFAULT_VALUE = 0
    }

    private var clickListener: OnClickListener? = null
    private var pressed = false
    private var animating = false
    /**
     * Parent-coordinate frame captured on ACTION_DOWN; ACTION_MOVE tests against it.
     */
    private var pressedBounds: Rect? = null
    private var lastEventTime: Long = 0

    var touchEnabled = true
        set(enabled) {
            // Keeps the View enabled flag in step, so disabling also turns off the base click
            // handling.
            isEnabled = enabled
            field = enabled
        }

    var pressAnimatorSet = AnimatorSet()
    var releaseAnimatorSet = AnimatorSet()

    private val longPressDelay: Int = 500

    var defaultElevation: Float
    var defaultElevationAnimation: Float

    init {
        // Resting elevation; a press drops it by defaultElevationAnimation, from 16 to 8 dp
        // expressed in pixels.
        defaultElevation = 16f.px
        defaultElevationAnimation = 8f.px
        elevation = defaultElevation
        // The overridden setOnClickListener never reaches super, so this is the only listener the
        // View holds; it logs the tag or DEFAULT_VALUE and forwards to clickListener.
        super.setOnClickListener {
            Timber.d("setOnClick - model : ${tag ?: DEFAULT_VALUE}")
            clickListener?.onClick(it)
        }
    }

    private fun playUpAnimation() {
        Timber.d("playUpAnimation")

        // Per the Animator API, cancelling a running press set also fires its end callback, which
        // clears animating; so the guard below only returns while a release is still running.
        pressAnimatorSet.cancel()

        if (animating) return

        releaseAnimatorSet.cancel()

        val pvhSX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1F)
        val pvhSY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1F)
        val pvhE = ObjectAnimator.ofFloat(this, "elevation", defaultElevation)
        releaseAnimatorSet = AnimatorSet()
        releaseAnimatorSet.playTogether(pvhSX, pvhSY, pvhE)
        releaseAnimatorSet.interpolator = LinearOutSlowInInterpolator()
        releaseAnimatorSet.duration = 200
        releaseAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                animating = false
            }

            override fun onAnimationCancel(animator: Animator) {
            }
        })
        animating = true
        releaseAnimatorSet.start()


    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) {
            return super.onTouchEvent(event)
        }
        val action = event?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                pressedBounds = Rect(left, top, right, bottom)

                Timber.d("playDownAnimation")

                // Shrink by 1.5% of the width but at least 4 px: width 200 gives 3, raised to 4,
                // so the scale is 1 - 4/200 = 0.98; width 400 gives 0.985.
                val scaleTarget = 1 - ((width * 0.015f).coerceAtLeast(4f)) / width
                val pvhSX = ObjectAnimator.ofFloat(this, View.SCALE_X, scaleTarget)
                val pvhSY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleTarget)
                val pvhE = ObjectAnimator.ofFloat(this, "elevation", defaultElevation - defaultElevationAnimation)
                pressAnimatorSet = AnimatorSet()
                pressAnimatorSet.playTogether(pvhSX, pvhSY, pvhE)
                pressAnimatorSet.interpolator = LinearOutSlowInInterpolator()
                pressAnimatorSet.duration = 120
                pressAnimatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        animating = false
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }
                })
                animating = true
                pressAnimatorSet.start()
            }

            MotionEvent.ACTION_MOVE -> {
                val pressedBoundsNN = pressedBounds ?: return super.onTouchEvent(event)
                // Adding left and top turns the view-local touch point into parent coordinates to
                // match pressedBounds; checking pressed makes the release play once.
                if (!pressedBoundsNN.contains(left + event!!.x.toInt(), top + event.y.toInt()) && pressed) {
                    pressed = false
                    playUpAnimation()
                    // Consumes this move without passing it to the base handler.
                    return true
                }

            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Skipped when a move already played the release.
                if (pressed) {
                    pressed = false
                    playUpAnimation()
                }
            }
        }
        // The base handler performs the click, which reaches the listener set in init.
        return super.onTouchEvent(event)
    }

    /**
     * Stored only; the init listener on super calls it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
