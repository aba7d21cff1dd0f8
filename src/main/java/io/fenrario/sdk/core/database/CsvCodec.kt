/*
 * Joins string lists with commas and splits them back; an empty string splits to an empty list.
 */
package io.fenrario.sdk.core.database

fun List<String>.joinToCsv(): String = joinToString(",")

fun String.splitCsv(): List<String> = if (this == "") emptyList() else split(",")
