package stickyheader

import android.view.View

/**
 * The cached header copy was measured for the list's old width: drop it when the list is laid out
 * again at another size.
 */
class HeaderLayoutChangeListener(val decoration: StickyHeaderDecoration) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            decoration.currentHeader = null
        }
    }
}
