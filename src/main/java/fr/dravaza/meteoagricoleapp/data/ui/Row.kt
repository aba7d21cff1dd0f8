package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowSeparator
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

/**
 * Base of every list row: the adapter picks the row's view from its type, and the row view draws
 * the separator the row asks for.
 */
abstract class Row(rowType: RowViewType) {

    val type: RowViewType = rowType

    var separator: RowSeparator = RowSeparator.NONE

    companion object {
        /** The adapter's view type for hourly forecast rows. */
        val TYPE_HOURLY_FORECAST = RowViewType.HOURLY_FORECAST.ordinal
    }
}
