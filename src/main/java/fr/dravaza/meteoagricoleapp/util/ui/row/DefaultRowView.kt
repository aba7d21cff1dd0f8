/*
 * Fills a RowDefault into its layout: title text and colour, an optional icon, a disclosure arrow,
 * the container height and a click action. The first call remembers the container's inflated
 * height. Later rows without a height of their own get that height back. The click listener is
 * replaced or cleared on every call, so no action from an earlier row remains.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDefault
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint
import actionlisteners.ActionClickListener

class DefaultRowView(context: Context) : CoreRowView(context, RowViewType.DEFAULT) {

    /**
     * Holds the container height read on the first call with non-null layoutParams. It stays null
     * until then.
     */
    private var defaultHeight: Int? = null

    override fun initView(row: Row) {
        super.initView(row)
        if(row is RowDefault) {
            with(row) {

                // Title
                findViewById<AppCompatTextView>(R.id.rowDefaultTitle).apply {
                    text = title
                    // titleColor is a colour resource id resolved through ContextCompat; when it
                    // is null, R.color.typographyDefault is used.
                    setTextColor(ContextCompat.getColor(context, titleColor ?: R.color.typographyDefault))
                }

                // Icon
                if(icon != null) {
                    findViewById<AppCompatImageView>(R.id.rowDefaultIcon).let {
                        it.visibility = View.VISIBLE
                        // The null check above is what makes this !! hold.
                        it.setImageResource(icon!!)
                    }
                }else{
                    findViewById<AppCompatImageView>(R.id.rowDefaultIcon).visibility = View.GONE
                }
                // The tint is applied in both branches, even when the icon is hidden.
                findViewById<AppCompatImageView>(R.id.rowDefaultIcon).applyTint(iconTint)

                // Disclosure
                findViewById<AppCompatImageView>(R.id.rowDefaultDisclosure).visibility = if(showDisclosure) View.VISIBLE else View.GONE

                // Height
                if (defaultHeight == null) defaultHeight = findViewById<ConstraintLayout>(R.id.rowDefaultContainer).layoutParams?.height
                (height ?: defaultHeight)?.let { rowHeight ->
                    val layoutParams: ViewGroup.LayoutParams =
                        findViewById<ConstraintLayout>(R.id.rowDefaultContainer).layoutParams
                    // Example: a row with height 120 sets the container to 120. A later row with a
                    // null height restores defaultHeight. If both are null, the params are left
                    // untouched.
                    layoutParams.height = rowHeight
                    // The params object is assigned back through setLayoutParams, which asks for a
                    // new layout; changing height alone would not.
                    findViewById<ConstraintLayout>(R.id.rowDefaultContainer).layoutParams = layoutParams
                }

                // onClick
                onClick?.let { clickAction ->
                    findViewById<ConstraintLayout>(R.id.rowDefaultContainer).setOnClickListener(ActionClickListener(clickAction, 2))
                } ?: findViewById<ConstraintLayout>(R.id.rowDefaultContainer).setOnClickListener(null)
            }
        }
    }
}
