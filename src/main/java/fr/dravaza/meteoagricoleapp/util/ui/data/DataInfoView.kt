package fr.dravaza.meteoagricoleapp.util.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.rows.WeatherData
import fr.dravaza.meteoagricoleapp.R
import ext.tint

class DataInfoView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_data_info, this)

    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A null iconRes, title or subtitle leaves the earlier image or text in place; the image is
     * never hidden.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.iconRes?.let {
            (findCachedView(R.id.dataInfoImage) as AppCompatImageView).setImageResource(it)
        }

        weatherData.title?.let {
            (findCachedView(R.id.dataInfoTitle) as AppCompatTextView).text = it
        }

        weatherData.subtitle?.let {
            (findCachedView(R.id.dataInfoSubtitle) as AppCompatTextView).text = it
        }


        (findCachedView(R.id.dataInfoImage) as AppCompatImageView?)?.let {
            // Tint is reapplied on each call; the nullable cast above skips it when dataInfoImage
            // is missing.
            it.tint(weatherData.tint)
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
