/*
 * A custom FrameLayout that inflates view_data_info_more and shows one WeatherData as a tinted
 * image, a caption, a value and a subtitle, each with optional colors. setWeatherData fetches
 * children through findCachedView, which caches every found view by id in viewCache. Text and
 * image fields change only when their WeatherData value is non-null, while both text colors and
 * the image tint are rewritten on every call.
 */
package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.extension.applyTint

class DataInfoMoreView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_data_info_more, this)

    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Note the mapping: title goes to dataInfoMoreImageTitle, dataValue to dataInfoMoreTitle and
     * dataDescription to dataInfoMoreSubtitle.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.titleIcon?.let {
            (findCachedView(R.id.dataInfoMoreImage) as AppCompatImageView).setImageResource(it)
        }

        weatherData.title?.let {
            (findCachedView(R.id.dataInfoMoreImageTitle) as AppCompatTextView).text = it
        }

        weatherData.dataValue?.let {
            (findCachedView(R.id.dataInfoMoreTitle) as AppCompatTextView).text = it
        }

        // valueColor is a color resource id resolved through ContextCompat.getColor. When it is
        // null, the color is set back to typographyDefault, so a custom color from an earlier call
        // is not carried over.
        if (weatherData.valueColor != null) {
            (findCachedView(R.id.dataInfoMoreTitle) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, weatherData.valueColor))
        } else {
            (findCachedView(R.id.dataInfoMoreTitle) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.typographyDefault))
        }

        weatherData.dataDescription?.let {
            (findCachedView(R.id.dataInfoMoreSubtitle) as AppCompatTextView).text = it
        }
        // The subtitle follows the same reset rule as the value color.
        if (weatherData.descriptionColor != null) {
            (findCachedView(R.id.dataInfoMoreSubtitle) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, weatherData.descriptionColor))
        } else {
            (findCachedView(R.id.dataInfoMoreSubtitle) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.typographyDefault))
        }


        (findCachedView(R.id.dataInfoMoreImage) as AppCompatImageView?)?.let {
            // Applied on every call, even when titleIcon is null and the image keeps its earlier
            // drawable; the nullable cast skips it if the view is absent.
            it.applyTint(weatherData.imageColor)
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
