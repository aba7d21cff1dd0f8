/*
 * Maps an alert severity to a color resource, and parses a lowercase color name into a severity.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import androidx.annotation.ColorRes
import fr.dravaza.meteoagricoleapp.R

enum class AlertLevel {
    YELLOW, ORANGE, RED;

    @get:ColorRes
    val color: Int
        get() = when (this) {
            YELLOW -> R.color.statusWarning
            ORANGE -> R.color.statusAttention
            RED -> R.color.statusInvalid
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Red", "green" or an empty string all fall back
         * to YELLOW instead of failing.
         */
        fun fromColor(color: String): AlertLevel {
            return when (color) {
                "yellow" -> YELLOW
                "orange" -> ORANGE
                "red" -> RED
                else -> {
                    YELLOW // Default value
                }
            }
        }
    }
}
