/*
 * A row tagged RowViewType.PRO whose only state is an optional click callback, null by default.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowPro(var onClick: (() -> Unit)? = null) : Row(rowType = RowViewType.PRO)
