/*
 * Holds an Ed25519 signature as a string, which BundleReader builds by mapping each byte to one
 * char.
 */
package io.fenrario.dtn.bundle.security

internal data class Ed25519SecurityResult(
    val signature: String
) : SecurityResult()
