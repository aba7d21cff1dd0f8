/*
 * Holds a DEFAULT row. Icon and tint must be passed but may be null, and disclosure defaults to
 * false.
 */
package app.rows

import types.RowType

data class RowDefault(
    var title: String,
    var icon: Int?,
    var iconTint: Int?,
    var showDisclosure: Boolean = false,
    var height: Int? = null,
    var titleColor: Int? = null,
    var onClick: (() -> Unit)? = null
) : Row(
RowType.DEFAULT
)
