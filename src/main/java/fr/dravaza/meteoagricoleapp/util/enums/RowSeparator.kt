/*
 * Separator placement options for a row: none, center or end.
 */
package fr.dravaza.meteoagricoleapp.util.enums

enum class RowSeparator {
    NONE,
    CENTER,
    END
}
