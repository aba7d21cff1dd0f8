/*
 * Exception that carries an ErrorCode next to its message.
 */
package io.fenrario.vm.bytecode

class BinaryException(@JvmField val code: ErrorCode, message: String) : Exception(message)
