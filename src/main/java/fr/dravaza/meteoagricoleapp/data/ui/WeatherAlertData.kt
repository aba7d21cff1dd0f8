package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.AlertLevel

/**
 * icon must be a drawable resource id; title and level may be null.
 */
data class WeatherAlertData(
        @param:DrawableRes
        var icon: Int,
        var title: String?,
        var level: AlertLevel?
) {

    init {
        // Reads the level colour without keeping it
        level?.color
    }

}
