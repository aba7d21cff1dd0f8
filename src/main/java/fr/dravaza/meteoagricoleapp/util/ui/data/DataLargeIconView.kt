/*
 * A custom FrameLayout that inflates view_data_large_icon and shows only the dataIcon of a
 * WeatherData in one image view. That view is found once through findCachedView and then kept in
 * viewCache.
 */
package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.R

class DataLargeIconView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_data_large_icon, this)

    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A null dataIcon leaves the previously set image in place; the image is never hidden.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.dataIcon?.let {
            (findCachedView(R.id.dataLargeIconImage) as AppCompatImageView).setImageResource(it)
        }

    }

    /**
     * This is private here, unlike in the other data views. A missing id returns null, is not
     * cached, and makes the cast in setWeatherData throw.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            val view = findViewById<View>(id)
            view?.let {
                viewCache[id] = it
            }
            view
        }
    }

}
