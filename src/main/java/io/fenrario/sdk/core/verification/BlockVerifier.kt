/*
 * Reads a public key and an authority from SDK configuration, with built-in defaults, and checks
 * bundles against them. verify walks blocks 0 and 1 in order. For each block it collects the
 * results of block-integrity blocks that target it, use the Ed25519 block-signature context and
 * carry the context-parameter flag. It reduces those results through y_2 and passes them to
 * blockVerification, which compares their hex form with the configured key. A missing block, a
 * failed comparison or any thrown exception yields false.
 */
package io.fenrario.sdk.core.verification

import f5.y_2
import io.fenrario.bundle.model.BlockType
import io.fenrario.bundle.model.Bundle
import io.fenrario.bundle.model.CanonicalBlock
import io.fenrario.bundle.model.security.BundleBlocks
import io.fenrario.bundle.model.security.SecurityBlock
import io.fenrario.bundle.model.security.SecurityBlockFlag
import io.fenrario.bundle.model.security.SecurityContext
import io.fenrario.bundle.model.security.SecurityResult
import io.fenrario.bundle.util.FlagUtils
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.encoding.HexEncoding

private const val PUB_KEY_DEFAULT = "a2fe252365c4359dba8cc33f9f2ff40c5d51ff60ec12fad5a903fb36e07a2ff9"

/**
 * Falls back to the built-in key when the configuration has no fenrario.pub-key entry.
 */
fun pubKey(context: FenrarioContext) = context.sdkConfig.getValue("fenrario.pub-key", PUB_KEY_DEFAULT)

/**
 * True only when the primary block's endpoint authority equals the configured one, which defaults
 * to fenrario.io.
 */
fun authorityMatches(bundle: Bundle, context: FenrarioContext) =
    bundle.primaryBlock.endpoint.authority == authority(context)

fun authority(context: FenrarioContext) = context.sdkConfig.getValue("fenrario.authority", "fenrario.io")



fun verify(bundle: Bundle, context: FenrarioContext): Boolean {
    // The catch turns failed casts, a short key or any other exception in the loop into a plain
    // false.
    try {
        // blocks 0 and 1 must each be covered by a signature result matching the configured key
        for (blockNumber in 0 until 2) {
            // A bundle lacking either block fails at once, before any security block is examined.
            if (!BundleBlocks.hasBlock(bundle, blockNumber))
                return false
            val verified = bundle.canonicalBlocks
                .filter { (it as CanonicalBlock).blockType == BlockType.BlockIntegrityBlock.code }
                .map { (it as CanonicalBlock).data as SecurityBlock }
                .filter { y_2.q(it.targets, blockNumber) }
                .filter { it.contextId == SecurityContext.Ed25519BlockSignature.id }
                .filter { FlagUtils.hasFlag(it.flags, SecurityBlockFlag.ContextParameterPresent.mask) }
                .map { it.result as SecurityResult }
                .map { it.value }
                .let { y_2.v(it) }
                ?.g()
                .blockVerification(context)
            // Returns on the first failing block, so block 1 is checked only after block 0 passes.
            if (!verified)
                return false
        }
    } catch (e: Exception) {
        return false
    }
    return true
}

private fun ByteArray?.blockVerification(context: FenrarioContext): Boolean {
    // A null result counts as not verified, for example when y_2.v returns null and ?.g() is
    // skipped.
    this ?: return false
    val block = HexEncoding.encode(this)

    // the result is compared against the first 32 bytes of the configured public key
    val pubKeyBytes = ByteArray(32)
    // Only the first 32 decoded bytes are kept. A key shorter than 32 bytes makes arraycopy throw,
    // and verify's catch turns that into false.
    System.arraycopy(HexEncoding.decode(pubKey(context)), 0, pubKeyBytes, 0, 32)

    // Both sides are hex-encoded by the same encoder before they are compared.
    return block == HexEncoding.encode(pubKeyBytes.clone())
}
