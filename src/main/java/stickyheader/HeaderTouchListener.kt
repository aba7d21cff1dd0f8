/*
 * Intercepts any gesture whose down event lands at or above the bottom of the decoration's cached
 * header view; with no header the limit is 0.
 */
package stickyheader

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HeaderTouchListener(val decoration: StickyHeaderDecoration) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        return if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val headerHeight = decoration.currentHeader?.second?.itemView?.bottom ?: 0
            motionEvent.y <= headerHeight
        } else false
    }
}
