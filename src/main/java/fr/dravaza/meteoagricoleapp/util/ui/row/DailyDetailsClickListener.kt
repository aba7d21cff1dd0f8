package fr.dravaza.meteoagricoleapp.util.ui.row

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast

/**
 * Tap on a daily row's "more" button (merged listener, branch [index]): opens the day's details.
 */
class DailyDetailsClickListener(private val row: RowDailyForecast, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        row.onDailyDetailsClick?.invoke()
    }
}
