/*
 * Serves as the base for the row views here. The constructor inflates the layout that matches the
 * row type into this FrameLayout and adds a 1dp separator along the bottom edge. Subclasses call
 * super.bindRow first, which sets the separator's visibility and end margin from the row, and then
 * fill their own views.
 */
package app.ui.rows

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.rows.Row
import app.rowtypes.RowType
import app.ui.ext.dpToPixels
import fr.dravaza.meteoagricoleapp.R
import resources.ColorResources

open class RowView(context: Context, rowViewType: RowType) : FrameLayout(context) {
    val separator: View

    init {
        separator = View(context).apply { tag = "separator" }

        // A type without a mapped layout throws here, so a new RowType needs its own branch before
        // a row view can be built for it.
        val layout = when (rowViewType) {
            RowType.HEADER -> R.layout.row_header
            RowType.DEFAULT -> R.layout.row_default
            RowType.ELEMENT -> R.layout.row_element
            RowType.SPACE -> R.layout.row_space
            RowType.INFO -> R.layout.row_info
            RowType.PLACEHOLDER -> R.layout.row_placeholder
            RowType.BUTTON -> R.layout.row_button
            RowType.BUTTON_BORDERLESS -> R.layout.row_button_borderless
            RowType.BUTTON_CAPTION -> R.layout.row_button_caption
            RowType.BUTTON_DETAILS -> R.layout.row_button_details
            RowType.HOURLY_FORECAST -> R.layout.row_hourly_forecast
            RowType.HOURLY_FORECAST_HEADER -> R.layout.row_hourly_forecast_header
            RowType.DAILY_FORECAST -> R.layout.row_daily_forecast
            RowType.DAILY_FORECAST_DETAILS -> R.layout.row_daily_forecast_details
            RowType.RAIN_FORECAST -> R.layout.row_rain_forecast
            RowType.OBSERVED_WEATHER -> R.layout.row_observed_weather
            RowType.OBSERVED_WEATHER_DETAILS -> R.layout.row_observed_weather_details
            RowType.WEATHER_ALERTS -> R.layout.row_weather_alerts
            RowType.TODAY_DATA_SUN -> R.layout.row_today_data_sun
            RowType.TODAY_DATA_MOON -> R.layout.row_today_data_moon
            RowType.TODAY_DATA_MOON_DETAILS -> R.layout.row_today_data_moon_details
            RowType.TODAY_DATA_MOON_CALENDAR -> R.layout.row_today_data_moon_calendar
            RowType.PRO -> R.layout.row_pro
            RowType.PURCHASE -> R.layout.row_purchase
            RowType.THEME_SELECTION -> R.layout.row_theme_selection
            RowType.BUTTON_RAIN -> R.layout.row_button_rain
            else -> throw IllegalStateException("Need to set layout for $rowViewType")
        }

        // The layout is inflated first and the separator added after it, so the separator is the
        // last child and is drawn over the content.
        inflate(context, layout, this)
        // The line is 1dp high, pinned to the bottom and inset 16dp from the start edge; marginEnd
        // stays 0 until bindRow sets it.
        separator.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPixels()).apply {
            gravity = Gravity.BOTTOM
            marginStart = 16.dpToPixels()
            marginEnd = 0
        }
        separator.setBackgroundColor(ColorResources.getColor(context, R.color.separator))
        addView(separator)
    }

    open fun bindRow(row: Row) {
        // Ordinal 0 hides the separator, 1 shows it inset 16dp on both sides, and 2 shows it inset
        // only at the start. Any other ordinal changes nothing, so the separator keeps its state
        // from the previous bind.
        when (row.type.ordinal) {
            0 -> { // Remove separator
                separator.isGone = true
            }
            1 -> { // 16dp padding
                separator.isVisible = true

                val separatorParams = separator.layoutParams as LayoutParams
                separatorParams.marginEnd = 16.dpToPixels()
                separator.layoutParams = separatorParams
            }
            2 -> { // No padding
                separator.isVisible = true

                val separatorParams = separator.layoutParams as LayoutParams
                separatorParams.marginEnd = 0.dpToPixels()
                separator.layoutParams = separatorParams
            }
        }
    }
}
