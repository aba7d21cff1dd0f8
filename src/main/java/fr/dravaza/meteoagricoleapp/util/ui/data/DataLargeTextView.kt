/*
 * A custom FrameLayout that inflates view_data_large_text and shows the title and dataValue of a
 * WeatherData in two text views. Each view is found once by findViewById and afterwards read from
 * viewCache.
 */
package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.R

class DataLargeTextView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        // This must run before any lookup, since findCachedView can only find the children this
        // call attaches.
        inflate(context, R.layout.view_data_large_text, this)

    }

    /**
     * Holds only non-null lookups, keyed by view id.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * title fills dataLargeIconTitle and dataValue fills dataLargeIconSubtitle; a null value keeps the
     * earlier text.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.title?.let {
            (findCachedView(R.id.dataLargeIconTitle) as AppCompatTextView).text = it
        }

        weatherData.dataValue?.let {
            (findCachedView(R.id.dataLargeIconSubtitle) as AppCompatTextView).text = it
        }

    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            val view = findViewById<View>(id)
            view?.let {
                viewCache[id] = it
            }
            view
        }
    }

}
