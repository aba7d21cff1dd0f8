package stickyheader

import androidx.recyclerview.widget.RecyclerView

/**
 * When the rows change, the cached header copy may show stale data: drop it so the next draw
 * binds a fresh one.
 */
class HeaderDataObserver(val decoration: StickyHeaderDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.currentHeader = null
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
