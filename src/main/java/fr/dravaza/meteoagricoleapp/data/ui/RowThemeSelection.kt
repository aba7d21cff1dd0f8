/*
 * Row carrying three nullable CardThemeData values for the light, auto and dark themes.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowThemeSelection(
    var themeLightData: CardThemeData?,
    var themeAutoData: CardThemeData?,
    var themeDarkData: CardThemeData?,
) : Row(RowViewType.THEME_SELECTION) {
}
