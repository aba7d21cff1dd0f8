/*
 * Fills the weather alerts row by rebuilding its list. The container is emptied, then one alert
 * view is inflated per alert with its type icon, title and level tint, and appended at full width
 * with wrapped height. An empty alerts list leaves the container empty.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.q0_2
import app.rows.Row
import app.rows.RowWeatherAlerts
import app.rowtypes.RowType
import app.ui.ext.tint
import fr.dravaza.meteoagricoleapp.R

class WeatherAlertsRowView(context: Context) : RowView(context, RowType.WEATHER_ALERTS) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        if (row !is RowWeatherAlerts) return

        (findCachedView<View>(R.id.rowWeatherAlertsLayout) as LinearLayout).removeAllViews()

        row.alerts.forEach { alert ->
            val view = (inflate(context, R.layout.view_weather_alert, null)).apply {
                findViewById<AppCompatImageView>(R.id.weatherAlertTypeImageView)?.setImageResource(alert.typeIcon)
                findViewById<AppCompatTextView>(R.id.weatherAlertTitleTextView)?.text = alert.title
                // A level of 0 means no tint
                findViewById<AppCompatImageView>(R.id.weatherAlertLevelImageView)?.tint(if (alert.level == 0) null else q0_2.a(alert.level))
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (findCachedView<View>(R.id.rowWeatherAlertsLayout) as LinearLayout).addView(view, params)
        }
    }

    /**
     * Looks up a view by id and caches it for later calls
     */
    fun <T : View?> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        } as T
    }
}
