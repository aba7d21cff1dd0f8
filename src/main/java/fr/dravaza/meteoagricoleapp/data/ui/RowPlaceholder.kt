/*
 * Placeholder row with a title, a drawable and an optional tint; its button settings are assigned
 * after construction and, being body properties, stay out of data-class equality and copy.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

data class RowPlaceholder(
    var title: String,
    @DrawableRes var image: Int,
    @ColorRes var tintColor: Int? = null,
) :
    Row(RowViewType.PLACEHOLDER) {
    // Buttons data
    var displayButton = false
    @DrawableRes var buttonLeftImage: Int? = null
    var buttonCallback: (() -> Unit)? = null
    var buttonTitle = ""
}
