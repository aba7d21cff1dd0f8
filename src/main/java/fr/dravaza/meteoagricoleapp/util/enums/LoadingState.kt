/*
 * The three states a loading operation can report.
 */
package fr.dravaza.meteoagricoleapp.util.enums

enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR
}
