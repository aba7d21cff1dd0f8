package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.getPx

/**
 * The default getPx(16) is evaluated anew each time no size is passed.
 */
data class RowSpace(
    var spaceSize: Int = getPx(16)
) : Row(RowViewType.SPACE)
