/*
 * Holds the data for a BUTTON_DETAILS row. Every property is nullable and defaults to null, so a
 * caller sets only what it needs.
 */
package app.rows

import types.RowType

data class RowButtonDetails(
    var title: String? = null,
    var details: String? = null,
    var titleColor: Int? = null,
    var background: Int? = null,
    var leftImage: Int? = null,
    var leftImageColor: Int? = null,
    var rightImage: Int? = null,
    var rightImageColor: Int? = null,
    var lottieAnimation: Int? = null,
    var onClick: (() -> Unit)? = null
) : Row(
RowType.BUTTON_DETAILS
)
