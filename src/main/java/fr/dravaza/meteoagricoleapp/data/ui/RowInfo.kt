/*
 * Info row with plain or spannable text, both defaulting to null, so RowInfo() holds neither.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import android.text.SpannableString
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowInfo(var content: String? = null, var spannableContent: SpannableString? = null) :
    Row(RowViewType.INFO)
