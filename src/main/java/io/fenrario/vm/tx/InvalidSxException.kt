/*
 * Exception whose message is the given detail prefixed with "invalid sx: ".
 */
package io.fenrario.vm.tx

class InvalidSxException(detail: String) : Exception("invalid sx: $detail")
