/*
 * Carries a single nullable Theme value for a card.
 */
package fr.dravaza.meteoagricoleapp.data.ui

import fr.dravaza.meteoagricoleapp.util.enums.Theme

data class CardThemeData(
    val theme: Theme?
)
