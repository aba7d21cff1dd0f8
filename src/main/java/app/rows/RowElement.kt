/*
 * Holds an ELEMENT row plus mutable check and enabled state.
 */
package app.rows

import types.RowType

data class RowElement(
    var title: String,
    var subtitle: String,
    var showDisclosure: Boolean,
    var onClick: (() -> Unit)?
) : Row(
RowType.ELEMENT
){
    /**
     * These fields are declared in the body, so equals, hashCode and copy ignore them, and a copy
     * resets them to their initial values.
     */
    var checkedProvider: (() -> Boolean)? = null
    var isChecked: Boolean = false
    var onCheckedChange: ((Boolean) -> Unit)? = null
    var isEnabled: Boolean = false
}
