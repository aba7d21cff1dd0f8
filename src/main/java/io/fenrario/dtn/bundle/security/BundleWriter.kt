/*
 * Encodes a SecurityBlock to a stream in the order BundleReader reads it. The outer count is 5
 * (targets, context id, flags, source and results), or 6 when the context-parameter flag adds the
 * parameters. Every readObject is closed by a writeDelimitedTo. The two at the end close the
 * results list and then the block.
 */
package io.fenrario.dtn.bundle.security

import io.fenrario.dtn.bundle.EncodingException
import io.fenrario.dtn.bundle.writeEndpointId
import io.fenrario.dtn.utils.OutputStreamWrapper
import io.fenrario.dtn.utils.stringToByteArray

import java.io.OutputStream

@Throws(EncodingException::class)
internal fun writeBundle(bundle: SecurityBlock, out: OutputStream) {
    val bundleEncoder = com.d.a.b.a.readResolve().readResolve(OutputStreamWrapper(out))
    bundleEncoder.use {
        // security block
        bundleEncoder.readObject(if (bundle.hasSecurityBlock()) 6 else 5)

        // security targets
        bundleEncoder.readObject(bundle.securityTargets.size)
        bundle.securityTargets.forEach { flag ->
            bundleEncoder.readResolve(flag.toInt())
        }

        bundleEncoder.writeDelimitedTo()

        bundleEncoder.readResolve(bundle.securityContextId)
        bundleEncoder.values(bundle.securityContextFlags)
        writeEndpointId(bundleEncoder, bundle.securitySource)

        if (bundle.hasSecurityBlock()) {
            /* PramaterBlock */
            if (bundle.securityContextId != SecurityContextType.Ed25519BlockSignature.id) {
                throw EncodingException("security block is unknown")
            }
            writeSecurityParameter(
                bundleEncoder,
                bundle.securityContextParameter as Ed25519SecurityParameter
            )
        }

        bundleEncoder.readObject(bundle.securityResults.size)
        bundle.securityResults.forEach {
            // The check runs once per result. With an empty results list, any context id is
            // written without an exception.
            if (bundle.securityContextId != SecurityContextType.Ed25519BlockSignature.id) {
                throw EncodingException("security block is unknown")
            }
            writeSecurityResult(
                bundleEncoder,
                it as Ed25519SecurityResult
            )
        }

        // Sequence end
        bundleEncoder.writeDelimitedTo()

        // Sequence end
        bundleEncoder.writeDelimitedTo()
    }
}

private fun writeSecurityParameter(
    bundleEncoder: com.d.a.b.a.readObject,
    securityParameter: Ed25519SecurityParameter
) {
    // Two entries follow, each pairing an id with a value: id 0 with the public key, then id 1
    // with the timestamp. BundleReader depends on this order because it discards the ids.
    bundleEncoder.readObject(2) // context parameters
    bundleEncoder.readObject(2)
    bundleEncoder.readResolve(0) // public key parameter
    val publicKey = securityParameter.ed25519PublicKey.g()
    bundleEncoder.readResolve(
        com.d.a.c.writeObject.values(), publicKey, 0, publicKey.size
    )
    bundleEncoder.writeDelimitedTo()

    bundleEncoder.readObject(2)
    bundleEncoder.readResolve(1) // timestamp parameter
    bundleEncoder.values(securityParameter.timestamp)
    bundleEncoder.writeDelimitedTo()

    // Sequence end
    bundleEncoder.writeDelimitedTo()
}

private fun writeSecurityResult(
    bundleEncoder: com.d.a.b.a.readObject,
    securityResult: Ed25519SecurityResult
) {
    // Each result is one entry holding a single pair: id 0 and the bytes that stringToByteArray
    // makes from the signature.
    bundleEncoder.readObject(1) // results of one target
    bundleEncoder.readObject(2)
    bundleEncoder.readResolve(0)

    val sigBase64 = stringToByteArray(securityResult.signature)
    bundleEncoder.readResolve(com.d.a.c.writeObject.values(), sigBase64, 0, sigBase64.size)
    bundleEncoder.writeDelimitedTo()

    // Sequence end
    bundleEncoder.writeDelimitedTo()
}
