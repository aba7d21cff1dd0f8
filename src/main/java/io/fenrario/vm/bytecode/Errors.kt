/*
 * Builds BinaryException values with fixed codes and prefixed messages, for callers to throw.
 */
package io.fenrario.vm.bytecode

fun missingPermission(call: String) =
    BinaryException(ErrorCode.MissingPermission, "missing permission for protected call: $call")

fun invalidMemoryAccess(detail: String) =
    BinaryException(ErrorCode.InvalidMemoryAccess, "invalid memory access: $detail")
