/*
 * Draws a copy of the header that owns the topmost visible row over the top of a RecyclerView,
 * pushing it up, and optionally fading it, as the next header arrives. onDrawOver finds the row at
 * the top padding corner and walks back to the nearest position isHeader accepts. It reports
 * header changes to headerListener, then builds, binds, measures and lays out a holder, caching it
 * in currentHeader. The init block registers a data observer, a layout listener and
 * HeaderTouchListener, which reads currentHeader to claim touches.
 */
package stickyheader

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    parent: RecyclerView,
    val fadeEnabled: Boolean = false,
    val isHeader: (Int)->Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Cached header position and holder, reused while both the position and the view type match.
     */
    var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null
    /**
     * Last position reported to headerListener, or -1 (NO_POSITION) when no header applies.
     */
    var currentHeaderPosition = -1

    /**
     * Called with (position, true) for the header that leaves and (position, false) for the new
     * one.
     */
    var headerListener: ((Int, Boolean) -> Unit)? = null

    init {
        parent.adapter?.registerAdapterDataObserver(HeaderDataObserver(this))
        parent.addOnLayoutChangeListener(HeaderLayoutChangeListener(this))
        parent.addOnItemTouchListener(HeaderTouchListener(this))
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val stickyRowChild = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        ) ?: return
        var headerPosition = parent.getChildAdapterPosition(stickyRowChild)
        if (headerPosition == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return
        // With headers at 0 and 5 and row 7 on top, this stops at 5. If nothing down to 0 is a
        // header, it ends at NO_POSITION.
        while (!isHeader(headerPosition)) {
            if (--headerPosition < 0) {
                headerPosition = RecyclerView.NO_POSITION
                break
            }
        }

        if (currentHeaderPosition != headerPosition) {
            if (currentHeaderPosition != RecyclerView.NO_POSITION) {
                headerListener?.invoke(currentHeaderPosition, true)
            }
            currentHeaderPosition = headerPosition
            if (headerPosition != RecyclerView.NO_POSITION) {
                headerListener?.invoke(headerPosition, false)
            }
        }

        if (headerPosition == RecyclerView.NO_POSITION) {
            currentHeader = null
            return
        }

        val headerType = adapter.getItemViewType(headerPosition)

        val currentHeaderHolder =
            if (currentHeader?.first == headerPosition && currentHeader?.second?.itemViewType == headerType)
                currentHeader!!.second.itemView
            else adapter.createViewHolder(parent, headerType).also { holder ->
                // bind holder to get size

                adapter.onBindViewHolder(holder, headerPosition)
                val v = holder.itemView
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                v.measure(
                    ViewGroup.getChildMeasureSpec(
                        widthSpec,
                        parent.paddingLeft + parent.paddingRight,
                        v.layoutParams.width
                    ),
                    ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        parent.paddingTop + parent.paddingBottom,
                        v.layoutParams.height
                    )
                )
                // Laid out at 0,0 so its bottom equals its height, which dividerTop and
                // HeaderTouchListener depend on.
                v.layout(0, 0, v.measuredWidth, v.measuredHeight)

                currentHeader = Pair(headerPosition, holder)
            }.itemView

        // Bottom edge of the drawn header in parent coordinates, because it is drawn below the top
        // padding.
        val dividerTop = currentHeaderHolder.bottom + parent.paddingTop
        var dividerView: View? = null

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)

            val rowBox = Rect()
            parent.getDecoratedBoundsWithMargins(view, rowBox)

            // Picks the row whose decorated bounds straddle that edge, the row the header now
            // covers.
            if (rowBox.bottom > dividerTop && rowBox.top <= dividerTop) {
                dividerView = view
                break
            }
        }

        if (dividerView == null) {
            return
        }

        // When that row is the next header, the sticky one is drawn ending at its top, so it is
        // pushed up.
        if (isHeader(parent.getChildAdapterPosition(dividerView))) {
            val contactPoint = parent.paddingTop
            c.save()

            if (fadeEnabled) {
                val total = dividerView.height
                // For a 100px row whose top is 40px below the padding, this gives 0.4 and an alpha
                // of 102.
                val remaining = dividerView.top - contactPoint
                val percentage = remaining.toFloat() / total

                val alpha = (255 * percentage).toInt()

                c.saveLayerAlpha(RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()), alpha)
            }

            c.translate(0f, (dividerView.top - currentHeaderHolder.height).toFloat())
            currentHeaderHolder.draw(c)

            if (fadeEnabled) {
                // Pops the alpha layer; the outer save is popped next.
                c.restore()
            }

            c.restore()
        } else {
            val contactPoint = parent.paddingTop
            c.save()
            // Otherwise the header is pinned just below the top padding.
            c.translate(0f, contactPoint.toFloat())
            currentHeaderHolder.draw(c)
            c.restore()
        }
    }
}
