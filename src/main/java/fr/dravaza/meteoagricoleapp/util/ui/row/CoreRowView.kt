/*
 * Base FrameLayout for these row views. The typed constructor inflates the layout named by a
 * RowViewType into the view and then appends a bottom separator line. initView shows or hides that
 * line and sets its end inset from the row's separator setting. Subclasses call super.initView
 * first and bind their own content after it.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.px

open class CoreRowView : FrameLayout {

    /**
     * Created by both constructors, but only the typed one gives it size, colour and a parent.
     * With the context-only constructor it stays detached.
     */
    protected val separatorView: View

    constructor(context: Context) : super(context) {
        separatorView = View(context).apply {
            // The tag makes the line findable with findViewWithTag.
            tag = "separator"
        }
    }

    constructor(context: Context, rowViewType: RowViewType) : this(context) {
        inflate(context, rowViewType.layout, this)

        separatorView.apply {
            // The line is 1.px high across the full width, inset 16.px at the start.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1.px).apply {
                gravity = Gravity.BOTTOM
                marginStart = 16.px
                marginEnd = 0
            }

            setBackgroundColor(ContextCompat.getColor(context, R.color.separator))
        }

        // Added after inflation, so it is the last child and draws over the bottom of the inflated
        // content.
        addView(separatorView)
    }

    /**
     * The end margin is rewritten on every call, so a reused view moving from CENTER to END goes
     * back to a 0 end margin.
     */
    open fun initView(row: Row) {
        when (row.separator) {
            RowSeparator.NONE -> {
                separatorView.isVisible = false
            }
            RowSeparator.END -> {
                separatorView.isVisible = true
                separatorView.updateLayoutParams<LayoutParams> {
                    marginEnd = 0.px
                }
            }
            // CENTER insets both ends by 16.px; END runs to the end edge.
            RowSeparator.CENTER -> {
                separatorView.isVisible = true
                separatorView.updateLayoutParams<LayoutParams> {
                    marginEnd = 16.px
                }
            }
        }
    }
}
