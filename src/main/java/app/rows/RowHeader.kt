package app.rows

import types.RowType

/**
 * Holds a HEADER row with a title and an image; style and tint are optional.
 */
data class RowHeader(
    var title: String,
    var image: Int,
    var titleStyle: Int? = null,
    var tintColor: Int? = null
) : Row( RowType.HEADER
)
