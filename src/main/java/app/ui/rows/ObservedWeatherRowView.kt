/*
 * Binds the observed weather row: the temperature, title and subtitle text, plus an optional icon.
 * All child views are looked up once and cached in viewCache.
 */
package app.ui.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.rows.Row
import app.rows.RowObservedWeather
import app.rowtypes.RowType
import fr.dravaza.meteoagricoleapp.R

class ObservedWeatherRowView @JvmOverloads constructor(
    context: Context
) : RowView(context, RowType.OBSERVED_WEATHER) {

    val viewCache = mutableMapOf<Int, View>()

    override fun bindRow(row: Row) {
        super.bindRow(row)
        (row as? RowObservedWeather)?.let {
            // The three text fields are written on every bind. A missing id throws through !!.
            findCachedView<AppCompatTextView>(R.id.observedWeatherTemperature)!!.text = it.temperature
            findCachedView<AppCompatTextView>(R.id.observedWeatherTitle)!!.text = it.title
            findCachedView<AppCompatTextView>(R.id.observedWeatherSubtitle)!!.text = it.subtitle
            // A null icon leaves whatever image the view already held, so this view does not clear
            // an earlier icon.
            it.icon?.let { image ->
                findCachedView<AppCompatImageView>(R.id.observedWeatherImage)!!.setImageResource(image)
            }
        }
    }

    // Finds a child view by id, keeping each one found for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
