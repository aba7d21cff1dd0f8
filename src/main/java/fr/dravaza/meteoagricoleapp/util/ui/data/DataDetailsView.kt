/*
 * A custom FrameLayout that inflates view_data_details and shows one WeatherData in two
 * image-and-text pairs: titleIcon with title, and dataIcon with dataValue plus dataDescription.
 * Each child is fetched through findCachedView, which calls findViewById only on the first lookup
 * of an id and afterwards answers from viewCache.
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

/**
 * The (Context, AttributeSet) constructor is the one used when this view is declared in an XML
 * layout.
 */
class DataDetailsView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_data_details, this)

    }

    /**
     * Maps a view id to the child found for it. findCachedView fills it lazily, and nothing in
     * this class removes entries.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Both images are hidden when their resource is null, but a null title, dataValue or dataDescription
     * leaves the earlier text shown.
     */
    fun setWeatherData(weatherData: WeatherData){
        weatherData.titleIcon?.let {
            (findCachedView(R.id.dataDetailsTitleImage) as AppCompatImageView).isVisible = true
            (findCachedView(R.id.dataDetailsTitleImage) as AppCompatImageView).setImageResource(it)
        } ?: run {
            (findCachedView(R.id.dataDetailsTitleImage) as AppCompatImageView).isVisible = false
        }

        weatherData.title?.let {
            (findCachedView(R.id.dataDetailsTitle) as AppCompatTextView).text = it
        }
        weatherData.dataIcon?.let {
            (findCachedView(R.id.dataDetailsValueImage) as AppCompatImageView).isVisible = true
            (findCachedView(R.id.dataDetailsValueImage) as AppCompatImageView).setImageResource(it)
        } ?: run {
            (findCachedView(R.id.dataDetailsValueImage) as AppCompatImageView).isVisible = false
        }
        weatherData.dataValue?.let {
            (findCachedView(R.id.dataDetailsValueTitle) as AppCompatTextView).text = it
        }
        weatherData.dataDescription?.let {
            (findCachedView(R.id.dataDetailsValueDescription) as AppCompatTextView).text = it
        }
    }

    /**
     * Each id used in setWeatherData must exist in the layout. A null result is not cached, and
     * the non-null cast in setWeatherData then throws.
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
