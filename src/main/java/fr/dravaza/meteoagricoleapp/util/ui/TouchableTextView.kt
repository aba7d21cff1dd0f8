/*
 * Applies the same press feedback to a text view: touch down shrinks it and lowers its elevation,
 * and lifting, cancelling or dragging out of its bounds restores both with a longer release
 * animation. Unlike the layout variant, the internal listener calls the stored click listener at
 * once, with no delay. Touch handling and the two animations share the pressed and animating
 * flags. Events always continue to the framework handler unless a move leaves the bounds.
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
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import fr.dravaza.meteoagricoleapp.util.extension.px

open class TouchableTextView : androidx.appcompat.widget.AppCompatTextView {
    private var touchEnabled = true

    private var pressed = false
    private var animating = false
    private var pressedBounds: Rect? = null
    private var downAnimator: AnimatorSet = AnimatorSet()
    private var upAnimator: AnimatorSet = AnimatorSet()
    private val animDuration = 500
    private var clickListener: OnClickListener? = null
    private var lastTouchTime: Long = 0

    var defaultElevation = 16f.px
    var defaultElevationAnimation = 8f.px

    /**
     * attrs may be null here, which allows the view to be created from code as well as from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Property initializers have already run before this body, so the resting elevation is
        // known here.
        elevation = defaultElevation

        // The caller's listener is looked up on each click, so replacing it through the override
        // below takes effect at once.
        super.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) {
            return super.onTouchEvent(event)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {

                pressed = true

                // Captured once per press, so a layout change during the gesture does not move the
                // test area.
                pressedBounds = Rect(left, top, right, bottom)
                playDownAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                pressedBounds?.let { bounds ->
                    if (pressed && !bounds.contains(left + event.x.toInt(), top + event.y.toInt())) {
                        pressed = false
                        playReleaseAnimation()
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressed) {
                    pressed = false
                    playReleaseAnimation()
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private fun playDownAnimation() {
        // A 200-pixel-wide view gives 3 pixels, which is raised to the 4-pixel floor, so it scales
        // to 0.98 on both axes. A 1000-pixel view shrinks by 15 pixels to 0.985.
        var scaleAmount = width * 0.015f

        if (scaleAmount < 4f) {
            scaleAmount = 4f
        }

        val scaleFactor = 1f - scaleAmount / width

        val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, scaleFactor)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleFactor)
        val elevationAnimator = ObjectAnimator.ofFloat(this, "elevation", defaultElevation - defaultElevationAnimation)

        downAnimator = AnimatorSet()
        downAnimator.playTogether(
            scaleXAnimator,
            scaleYAnimator,
            elevationAnimator
        )
        downAnimator.interpolator = LinearOutSlowInInterpolator()
        // The down animation runs for 120 ms and the release for 200 ms, both easing out with
        // LinearOutSlowInInterpolator.
        downAnimator.duration = 120L
        downAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                animating = false
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        // Set just before start and cleared in onAnimationEnd, so playReleaseAnimation can tell
        // whether an animation is still running.
        animating = true
        downAnimator.start()
    }

    private fun playReleaseAnimation() {
        // The down animation is cancelled first so that its end listener can clear animating
        // before the check below.
        downAnimator.cancel()

        if (animating) {
            return
        }

        upAnimator.cancel()

        val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f)
        // Release targets are absolute values, scale 1 and the resting elevation, so the view
        // returns to rest from wherever the cancelled shrink stopped.
        val elevationAnimator = ObjectAnimator.ofFloat(this, "elevation", defaultElevation)

        upAnimator = AnimatorSet()
        upAnimator.playTogether(
            scaleXAnimator,
            scaleYAnimator,
            elevationAnimator
        )
        upAnimator.interpolator = LinearOutSlowInInterpolator()
        upAnimator.duration = 200L
        upAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                animating = false
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animating = true
        upAnimator.start()
    }

    /**
     * isEnabled stops clicks, and touchEnabled stops the press animations.
     */
    fun setTouchEnabled(enabled: Boolean) {
        isEnabled = enabled
        touchEnabled = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
