/*
 * Row of nullable moon data: rise hour, set hour and phase as strings, plus a drawable icon.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowTodayDataMoon(
    var moonRiseHour: String?,
    var moonSetHour: String?,
    var moonPhase: String?,
    @DrawableRes var moonIcon: Int?
) : Row(RowViewType.TODAY_DATA_MOON)
