package stickyheader

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rows.Row
import rowtypes.RowType
import app.ui.rows.ButtonDetailsRowView
import app.ui.rows.ButtonRowView
import rowviews.CitiesRowView
import rowviews.ColorPickerRowView
import app.ui.rows.DailyForecastDetailsRowView
import app.ui.rows.DailyForecastRowView
import app.ui.rows.DefaultRowView
import app.ui.rows.ElementRowView
import rowviews.GlobalHeaderRowView
import app.ui.rows.HeaderRowView
import app.ui.rows.HourlyForecastHeaderView
import app.ui.rows.HourlyForecastRowView
import app.ui.rows.InfoRowView
import app.ui.rows.MoonRowView
import app.ui.rows.ObservedWeatherDetailsRowView
import app.ui.rows.ObservedWeatherRowView
import app.ui.rows.PlaceholderRowView
import rowviews.PressureTendencyRowView
import rowviews.PressureTrendRowView
import app.ui.rows.ProRowView
import rowviews.ProgressRowView
import app.ui.rows.RowView
import app.ui.rows.SunRowView
import rowviews.TidesRowView
import app.ui.rows.WeatherAlertsRowView
import rowviews.WeatherChartRowView
import rowviews.WeatherImageChartRowView

/**
 * Shows each Row through a view picked by its RowType. Replacing rows does not notify observers,
 * so callers must notify after assigning.
 */
open class RowAdapter(var rows: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the RowType ordinal, and onCreateViewHolder turns it back with
        // RowType.values(), so both sides must use the same enum.
        return rows[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a RowViewHolder; a view that is not a
        // RowView is silently left unbound.
        val row = rows[position]
        (holder as RowViewHolder).itemView.let {
            (it as? RowView)?.bindRow(row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType only ever comes from getItemViewType, so it is a valid ordinal here.
        val rowType = RowType.values()[viewType]
        val context = parent.context
        // A RowType with no branch throws when its first view is created, so any type placed in
        // rows needs a view here.
        val row = when (rowType) {
            RowType.HEADER -> HeaderRowView(context)
            RowType.DEFAULT -> DefaultRowView(context)
            RowType.DESCRIPTION -> ElementRowView(context)
            RowType.PROGRESS1 -> ProgressRowView(context)
            RowType.INFO -> InfoRowView(context)
            RowType.SKELETON -> PlaceholderRowView(context)
            RowType.BUTTON -> ButtonRowView(context)
            RowType.PRESSURE_TREND -> PressureTrendRowView(context)
            RowType.PRESSURE_TENDENCY -> PressureTendencyRowView(context)
            RowType.BUTTON_DETAILS -> ButtonDetailsRowView(context)
            RowType.DAILY_FORECAST -> DailyForecastRowView(context)
            RowType.DAILY_FORECAST_DETAILS -> DailyForecastDetailsRowView(context)
            RowType.HOURLY_FORECAST_HEADER -> HourlyForecastHeaderView(context)
            RowType.HOURLY_FORECAST -> HourlyForecastRowView(context)
            RowType.OBSERVED_WEATHER -> ObservedWeatherRowView(context)
            RowType.OBSERVED_WEATHER_DETAILS -> ObservedWeatherDetailsRowView(context)
            RowType.SUN -> SunRowView(context)
            RowType.MOON -> MoonRowView(context)
            RowType.TIDES -> TidesRowView(context)
            RowType.WEATHER_CHART -> WeatherChartRowView(context)
            RowType.WEATHER_IMAGE_CHART -> WeatherImageChartRowView(context)
            RowType.WEATHER_ALERTS -> WeatherAlertsRowView(context)
            RowType.PRO -> ProRowView(context)

            RowType.COLOR_PICKER -> ColorPickerRowView(context)
            RowType.CITIES -> CitiesRowView(context)
            RowType.GLOBAL_HEADER -> GlobalHeaderRowView(context)
            else -> throw IllegalStateException("Need to implement getView for $rowType")
        }
        // Full width and natural height. StickyHeaderDecoration reads these layoutParams when it
        // measures its own header copy, so every row view must have them set.
        row.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowViewHolder(row)
    }

}
