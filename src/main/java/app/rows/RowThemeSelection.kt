/*
 * Carries three optional ThemeData values, for light, auto and dark, tagged THEME_SELECTION.
 */
package app.rows

import types.RowType

data class RowThemeSelection(
    var themeLightData: ThemeData?,
    var themeAutoData: ThemeData?,
    var themeDarkData: ThemeData?) : Row(rowType = RowType.THEME_SELECTION)
{
}
