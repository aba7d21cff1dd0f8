/*
 * Rebuilds a row that lists weather alerts. It empties the alerts container, then inflates one
 * entry per alert from view_weather_alert. Each entry gets the alert's icon and title, and a level
 * image tinted with the level's color. The entries are appended in list order below the shared
 * CoreRowView setup.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowWeatherAlerts
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class WeatherAlertsRowView(context: Context) : CoreRowView(context, RowViewType.WEATHER_ALERTS) {

    override fun initView(row: Row) {
        super.initView(row)
        (row as? RowWeatherAlerts)?.let { rowWeatherAlerts ->
            findViewById<LinearLayout>(R.id.rowWeatherAlertsLayout)!!.removeAllViews()
            // The container was emptied first so that a reused view shows only this row's alerts
            // instead of adding to earlier ones; an empty list leaves it blank.
            rowWeatherAlerts.weatherAlerts.forEach { weatherAlert ->
                val rowView = inflate(context, R.layout.view_weather_alert, null)
                rowView.findViewById<AppCompatImageView>(R.id.weatherAlertTypeImageView)?.setImageResource(weatherAlert.icon)
                rowView.findViewById<AppCompatTextView>(R.id.weatherAlertTitleTextView)?.text = weatherAlert.title
                // The level is nullable, so a null color reaches applyTint when an alert has no
                // level.
                rowView.findViewById<AppCompatImageView>(R.id.weatherAlertLevelImageView)?.applyTint(weatherAlert.level?.color)
                // Each entry fills the container's width and is only as tall as its content.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                findViewById<LinearLayout>(R.id.rowWeatherAlertsLayout)!!.addView(rowView, layoutParams)
            }
        }
    }
}
