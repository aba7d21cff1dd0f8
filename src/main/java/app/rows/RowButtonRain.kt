/*
 * Holds BUTTON_RAIN row data: title and animation are required, and the click handler is nullable.
 */
package app.rows

import types.RowType

data class RowButtonRain(
    var title: Int,
    var lottieAnimation: Int,
    var onClick: (() -> Unit)?
) : Row(
RowType.BUTTON_RAIN
)
