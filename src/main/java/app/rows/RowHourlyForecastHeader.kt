/*
 * Holds an HOURLY_FORECAST_HEADER row title, with isVisible defaulting to true.
 */
package app.rows

import types.RowType

data class RowHourlyForecastHeader(
    var title: String,
    var isVisible: Boolean = true
) : Row( RowType.HOURLY_FORECAST_HEADER
)
