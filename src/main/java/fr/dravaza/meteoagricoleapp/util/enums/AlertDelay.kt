/*
 * Three alert display delays with fixed durations in milliseconds, chosen by position.
 */
package fr.dravaza.meteoagricoleapp.util.enums

enum class AlertDelay {
    SHORT, LONG, INFINITE;

    companion object {
        /**
         * An out-of-range index, such as 3 or -1, returns null instead of throwing.
         */
        fun fromIndex(index: Int) = values().getOrNull(index)
    }

    val duration: Long
        get() = when (this) {
            SHORT -> 3000L
            LONG -> 5000L
            INFINITE -> 120000L
        }
}
