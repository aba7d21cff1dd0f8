/*
 * A custom FrameLayout that inflates view_data_info and shows one WeatherData as an image tinted
 * with imageColor above a value and a subtitle. Children are fetched through findCachedView, which
 * remembers each found view in viewCache, so findViewById runs once per id.
 */
package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class DataInfoView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_data_info, this)

    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A null titleIcon, dataValue or dataDescription leaves the earlier image or text in place; the image is
     * never hidden.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.titleIcon?.let {
            (findCachedView(R.id.dataInfoImage) as AppCompatImageView).setImageResource(it)
        }

        weatherData.dataValue?.let {
            (findCachedView(R.id.dataInfoTitle) as AppCompatTextView).text = it
        }

        weatherData.dataDescription?.let {
            (findCachedView(R.id.dataInfoSubtitle) as AppCompatTextView).text = it
        }


        (findCachedView(R.id.dataInfoImage) as AppCompatImageView?)?.let {
            // The tint is reapplied on every call, including when titleIcon was null and the
            // earlier drawable stays.
            it.applyTint(weatherData.imageColor)
        }
    }

    /**
     * A lookup that returns null is not stored, so a missing id is searched again on the next
     * call.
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
