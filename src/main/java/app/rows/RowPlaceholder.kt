/*
 * Describes a row tagged PLACEHOLDER with a title, an image Int and an optional tint.
 */
package app.rows

import types.RowType

data class RowPlaceholder(
    var title: String,
    var image : Int,
    var tintColor : Int? = null) : Row(RowType.PLACEHOLDER){
    /**
     * These four body properties sit outside the constructor, so the generated equals, hashCode,
     * copy and toString ignore them.
     */
    var isVisible = false
    var subtitle = ""
    var badge : Int? = null
    var onClick: (() -> Unit)? = null
}
