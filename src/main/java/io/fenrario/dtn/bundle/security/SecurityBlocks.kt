package io.fenrario.dtn.bundle.security

import io.fenrario.dtn.utils.isFlagSet

/**
 * Check if that block contains security context parameters
 */
fun SecurityBlock.hasSecurityBlock(): Boolean {
    // This decides whether parameters are written and read, and whether the writer emits 6 items
    // instead of 5.
    return isFlagSet(securityContextFlags, SecurityContextFlag.ContextParameterPresent.flag)
}
