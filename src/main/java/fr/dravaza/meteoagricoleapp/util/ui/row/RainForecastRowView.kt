package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowRainForecast
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

/**
 * One step of the next-hour precipitation timeline: time, description and a drop sized and
 * coloured by the quantity. The timeline line stops at the first and last steps.
 */
class RainForecastRowView(context: Context) : CoreRowView(context, RowViewType.RAIN_FORECAST) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowRainForecast) {
            val data = row.rainForecastData
            findViewById<AppCompatTextView>(R.id.rowRainForecastHour).text = data.legend
            findViewById<AppCompatTextView>(R.id.rowRainForecastDescription).setText(data.precipitationDescription)
            findViewById<AppCompatImageView>(R.id.rowRainForecastImage).apply {
                setImageResource(data.precipitationIcon)
                applyTint(data.color)
                // The drop grows with the quantity; with none (size 0) it keeps the layout's size.
                if (data.size > 0) layoutParams = layoutParams.apply { width = data.size; height = data.size }
            }
            findViewById<View>(R.id.rowRainForecastLineTop).visibility = if (row.isFirst) View.INVISIBLE else View.VISIBLE
            findViewById<View>(R.id.rowRainForecastLineBottom).visibility = if (row.isLast) View.INVISIBLE else View.VISIBLE
        }
    }
}
