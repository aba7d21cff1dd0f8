/*
 * Holds one rain forecast slot as a Realm record and derives its display resources from the
 * quantity and precipitation type. Most getters sort the quantity into the same five bands: at
 * most 0, below 1, below 3, below 6, and 6 or more. Each band picks a color, a string, a bubble
 * size or a widget padding, so a change to one threshold has to be made in every getter to keep
 * them in line. The icon is chosen from both the type text and the quantity.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.PrecipitationType
import fr.dravaza.meteoagricoleapp.util.extension.px
import io.realm.RealmObject

/**
 * Extended class of [RealmObject] to store forecasted rain data
 */
@Keep
open class RainForecastData () : RealmObject() {

    constructor(id: String) : this() {
        this.id = id
    }

    // Precipitation kind: snow when the type names it, rain otherwise
    val animationPath: Int get() = PrecipitationType.getType(precipitationType).animationRes

    /**
     * Example: a quantity of 2.5 fails the checks for at most 0 and below 1, then matches below 3,
     * giving rain_2.
     */
    val color: Int get() = when {
        quantity <= 0 -> R.color.rain_0
        quantity < 1.0 -> R.color.rain_1
        quantity < 3.0 -> R.color.rain_2
        quantity < 6.0 -> R.color.rain_3
        else -> R.color.rain_4
    }

    /**
     * Unique identifier
     */
    var id: String = ""

    /**
     * Legend
     */
    var legend: String = ""

    val precipitationDescription: Int get() = when {
        quantity <= 0 -> R.string.forecasts_rain_0
        quantity < 1.0 -> R.string.forecasts_rain_1
        quantity < 3.0 -> R.string.forecasts_rain_2
        quantity < 6.0 -> R.string.forecasts_rain_3
        else -> R.string.forecasts_rain_4
    }

    /**
     * For widgets, band 1 reuses the ordinary forecasts_rain_1 string, while the other bands have
     * their own widget strings.
     */
    val precipitationDescriptionForWidget: Int get() = when {
        quantity <= 0 -> R.string.forecasts_rain_0_widget
        quantity < 1.0 -> R.string.forecasts_rain_1
        quantity < 3.0 -> R.string.forecasts_rain_2_widget
        quantity < 6.0 -> R.string.forecasts_rain_3_widget
        else -> R.string.forecasts_rain_4_widget
    }

    /**
     * The type counts as snow when its text contains "snow" or "neige" in any case; any other
     * text, including an empty one, counts as rain.
     */
    val precipitationIcon: Int get() {
        // 2 for snow, 1 for rain
        val itemType = when {
            (precipitationType.contains("snow", ignoreCase = true)
                    || precipitationType.contains("neige", ignoreCase = true)) -> 2
            else -> 1
        }
        // Only a quantity of exactly 0.0 selects the "off" icon, so a negative quantity gets the
        // normal icon even though the color bands put it with zero.
        return when {
            quantity == 0.0 -> if (itemType == 2) R.drawable.ic_weather_snow_off else R.drawable.ic_weather_rain_off
            else -> if (itemType == 2) R.drawable.ic_weather_snow else R.drawable.ic_weather_rain
        }
    }

    val precipitationLevelColor: Int get() = when {
        quantity <= 0 -> R.color.rain_0
        quantity < 1.0 -> R.color.rain_level_1
        quantity < 3.0 -> R.color.rain_level_2
        quantity < 6.0 -> R.color.rain_level_3
        else -> R.color.rain_level_4
    }

    /**
     * Precipitation type
     */
    var precipitationType: String = ""

    /**
     * Probability
     */
    var probabilty: Int = 0

    /**
     * Quantity
     */
    var quantity: Double = 0.0

    /**
     * A slot with no rain gets size 0. Each band above it adds 12 before the px conversion: 44,
     * 56, 68, 80.
     */
    val size: Int get() = when {
        quantity <= 0 -> 0
        quantity < 1.0 -> 44.px
        quantity < 3.0 -> 56.px
        quantity < 6.0 -> 68.px
        else -> 80.px
    }

    /**
     * Padding shrinks as the bubble grows, and is 0 for the largest band.
     */
    val sizePaddingForWidget: Int get() = when {
        quantity <= 0 -> 4.px
        quantity < 1.0 -> 4.px
        quantity < 3.0 -> 4.px
        quantity < 6.0 -> 2.px
        else -> 0
    }

    /**
     * Each band uses twice the padding of the smaller widget variant.
     */
    val sizePaddingForWidgetMedium: Int get() = when {
        quantity <= 0 -> 8.px
        quantity < 1.0 -> 8.px
        quantity < 3.0 -> 8.px
        quantity < 6.0 -> 4.px
        else -> 0
    }

}
