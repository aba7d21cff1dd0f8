/*
 * Fills a RowHourlyForecastHeader by showing or hiding the whole row from isVisible and setting
 * its title.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

class HourlyForecastHeaderRowView(context: Context) : CoreRowView(context, RowViewType.HOURLY_FORECAST_HEADER) {

    override fun initView(row: Row) {
        super.initView(row)
        if(row is RowHourlyForecastHeader) {
            with(row) {
                // GONE rather than INVISIBLE, so a hidden header takes no space. The title below
                // is still set when the row is hidden.
                visibility = if(row.isVisible) View.VISIBLE else View.GONE
                findViewById<AppCompatTextView>(R.id.rowHourlyForecastHeaderTitle).text = title
            }
        }
    }
}
