/*
 * Sets visibility for the row at an index in two places. Only a RowHourlyForecastHeader gets its
 * isVisible flag changed, while any view the layout manager holds at that position is toggled
 * whatever its row type.
 */
package app.forecast

import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastHourlyFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.RowHourlyForecastHeader
import fr.dravaza.meteoagricoleapp.R

class SetItemVisibility(private val fragment: WeatherForecastHourlyFragment) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, visible: Boolean) {
        (fragment.rows.getOrNull(index) as? RowHourlyForecastHeader)?.isVisible = visible
        (fragment.view
            ?.findViewById<RecyclerView>(R.id.weatherForecastHourlyRecyclerView)
            ?.layoutManager
            ?.findViewByPosition(index)
            ?.apply {
                // GONE rather than INVISIBLE, so a hidden row takes no layout space.
                visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            )
    }
}
