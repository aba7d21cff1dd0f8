package com.ogury.ed.internal

import android.view.View
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast

/**
 * Tap on a daily row's "more" button (merged listener, branch [index]): opens the day's details.
 */
class b0_2(private val row: RowDailyForecast, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        row.onDailyDetailsClick?.invoke()
    }
}
