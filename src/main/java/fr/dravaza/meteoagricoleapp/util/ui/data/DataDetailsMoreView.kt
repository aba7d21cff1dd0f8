/*
 * A custom FrameLayout that inflates view_data_details_more into itself and shows one WeatherData
 * as an optional image, a title and a value. setWeatherData gets each child through
 * findCachedView, which looks an id up once with findViewById and keeps the result in viewCache
 * for later calls.
 */
package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.R

class DataDetailsMoreView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        // Attaches the layout's children to this view. This block runs before viewCache is
        // initialized, so nothing here may call findCachedView.
        inflate(context, R.layout.view_data_details_more, this)
    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A null title or dataValue keeps the earlier text; only the image is reset, and it is hidden when
     * titleIcon is null.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.titleIcon?.let {
            (findCachedView(R.id.dataDetailsMoreImage) as AppCompatImageView).isVisible = true
            (findCachedView(R.id.dataDetailsMoreImage) as AppCompatImageView).setImageResource(it)
        } ?: run {
            (findCachedView(R.id.dataDetailsMoreImage) as AppCompatImageView).isVisible = false
        }

        weatherData.title?.let {
            (findCachedView(R.id.dataDetailsMoreTitle) as AppCompatTextView).text = it
        }
        weatherData.dataValue?.let {
            (findCachedView(R.id.dataDetailsMoreValue) as AppCompatTextView).text = it
        }
    }

    /**
     * Ids missing from the layout return null and are not cached.
     */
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
