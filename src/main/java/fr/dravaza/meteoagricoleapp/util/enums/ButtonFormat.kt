/*
 * Button styles that can be chosen by an integer index.
 */
package fr.dravaza.meteoagricoleapp.util.enums

enum class ButtonFormat {
    NORMAL,
    LARGE,
    CAPTION,
    BORDERLESS;

    companion object {
        /**
         * The explicit table keeps each index tied to its style even if the constants are
         * reordered; an unknown index gives null.
         */
        fun fromIndex(index: Int): ButtonFormat? = when (index) {
            0 -> NORMAL
            1 -> LARGE
            2 -> CAPTION
            3 -> BORDERLESS
            else -> null
        }
    }
}
