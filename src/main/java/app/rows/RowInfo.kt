/*
 * Holds INFO row text as a plain String or a SpannableString, both optional.
 */
package app.rows

import android.text.SpannableString
import types.RowType

data class RowInfo(
    var content: String? = null,
    var spannableContent: SpannableString? = null
) : Row( RowType.INFO
)
