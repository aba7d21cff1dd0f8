/*
 * Switches between two tabs by running a MotionLayout transition to its end state. It then reports
 * the chosen index, 0 or 1, through onTabClicked, whether the tab was tapped or chosen with
 * setCurrentItem.
 */
package fr.dravaza.meteoagricoleapp.util.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import fr.dravaza.meteoagricoleapp.R

class NavigationTabsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var onTabClicked: ((Int) -> Unit)? = null

    init {
        inflate(context, R.layout.view_navigation_tabs, this)

        findViewById<TouchableTextView>(R.id.navigation_tab_1).setOnClickListener {
            selectFirstTab()
        }

        findViewById<TouchableTextView>(R.id.navigation_tab_2).setOnClickListener {
            selectSecondTab()
        }
    }

    private fun selectFirstTab() {
        // The first tab applies tab2Transition and the second tab1Transition. transitionToEnd must
        // follow setTransition so that the newly set transition is the one played.
        findViewById<MotionLayout>(R.id.navigationBar).setTransition(R.id.tab2Transition)
        findViewById<MotionLayout>(R.id.navigationBar).transitionToEnd()

        onTabClicked?.invoke(0)
    }

    private fun selectSecondTab() {
        findViewById<MotionLayout>(R.id.navigationBar).setTransition(R.id.tab1Transition)
        findViewById<MotionLayout>(R.id.navigationBar).transitionToEnd()

        onTabClicked?.invoke(1)
    }

    /**
     * Any position outside 0 and 1 is ignored and fires no callback.
     */
    fun setCurrentItem(position: Int) {
        when (position) {
            0 -> {
                selectFirstTab()
            }
            1 -> {
                selectSecondTab()
            }
        }
    }
}
