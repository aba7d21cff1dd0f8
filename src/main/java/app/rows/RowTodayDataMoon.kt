/*
 * Holds nullable moonrise and moonset strings, the phase text and an icon Int, tagged
 * TODAY_DATA_MOON.
 */
package app.rows

import types.RowType

data class RowTodayDataMoon(
    var moonRiseHour: String?,
    var moonSetHour: String?,
    var moonPhase: String?,
    var moonIcon: Int?) : Row(rowType = RowType.TODAY_DATA_MOON)
