package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonRain
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.view.ButtonView

/**
 * Button opening the next-hour precipitation, with its rain or snow animation.
 */
class RainButtonRowView(context: Context) : CoreRowView(context, RowViewType.BUTTON_RAIN) {

    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowButtonRain) {
            findViewById<ButtonView>(R.id.rowButtonRainView).apply {
                setTitle(row.title)
                setLottieAnimation(row.lottieAnimation)
                setOnClickListener { row.onClick?.invoke() }
            }
        }
    }
}
