/*
 * Holds an OBSERVED_WEATHER row. Every field is nullable, yet each must be passed.
 */
package app.rows

import types.RowType

data class RowObservedWeather(
    var temperature: String?,
    var icon: Int?,
    var title: String?,
    var subtitle: String?
) : Row( RowType.OBSERVED_WEATHER
)
