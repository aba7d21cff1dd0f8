package app.rows

import types.RowType

/**
 * onClick takes part in equals, so rows holding different lambda instances compare unequal.
 */
data class RowPro(var onClick: (() -> Unit)? = null) : Row(rowType = RowType.PRO)
