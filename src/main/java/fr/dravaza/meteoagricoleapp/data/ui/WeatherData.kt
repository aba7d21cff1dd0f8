/*
 * Describes one display cell: title, icons, value, description and their colour resource ids;
 * every field defaults to null, so callers name only what a cell shows.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class WeatherData(
        val title: String? = null, @param:DrawableRes val titleIcon: Int? = null,
        @param:DrawableRes val dataIcon: Int? = null, val dataValue: String? = null, val dataDescription: String? = null,
        @param:ColorRes val imageColor: Int? = null, @param:ColorRes val valueColor: Int? = null,
        @param:ColorRes val descriptionColor: Int? = null
)
