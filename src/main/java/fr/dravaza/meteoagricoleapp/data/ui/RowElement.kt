/*
 * Holds one list row's title, subtitle and optional callbacks, tagged ELEMENT through Row.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowElement(
    var title: String,
    var subtitle: String,
    var showDisclosure: Boolean = false,
    var onClick: (() -> Unit)? = null
) : Row(RowViewType.ELEMENT) {

    /**
     * These body properties are left out of the generated equals, hashCode and copy.
     */
    var isEditable: Boolean = false
    var isSelected: Boolean = false
    var onSelectionStateChanged: ((selected: Boolean) -> Unit)? = null
    var isInEditMode: (() -> Boolean)? = null
}
