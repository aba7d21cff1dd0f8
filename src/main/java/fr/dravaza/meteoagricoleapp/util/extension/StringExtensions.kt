/*
 * Appends unit suffixes with no space or number formatting, so "12".displaySpeed() gives "12km/h".
 */
package fr.dravaza.meteoagricoleapp.util.extension

fun String.displayDegree(): String = "$this°"

fun String.displayPercent(): String = "$this%"

fun String.displayPressure(): String = "${this}hPa"

fun String.displayQuantity(): String = "${this}mm"

fun String.displayRadiation(): String = "${this}j/cm²/jour"

fun String.displaySpeed(): String = "${this}km/h"

fun String.displayTemperature(): String = "$this°C"
