/*
 * Carries nullable sunrise, sunset, sunshine and saint strings for a row typed TODAY_DATA_SUN.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowTodayDataSun(
        var sunriseHour: String?, var sunsetHour: String?, var sunshine: String?, var saint: String?) : Row(RowViewType.TODAY_DATA_SUN)
