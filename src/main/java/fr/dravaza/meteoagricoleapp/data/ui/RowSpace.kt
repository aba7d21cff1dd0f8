package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.px

/**
 * The default 16.px is evaluated anew each time no size is passed.
 */
data class RowSpace(
    var spaceSize: Int = 16.px
) : Row(RowViewType.SPACE)
