/*
 * OBSERVED_WEATHER row whose four fields are nullable yet have no defaults, so callers must pass
 * each, even as null.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowObservedWeather(
    var temperature: String?,
    @DrawableRes var icon: Int?,
    var title: String?,
    var subtitle: String?
) :
    Row(RowViewType.OBSERVED_WEATHER)
