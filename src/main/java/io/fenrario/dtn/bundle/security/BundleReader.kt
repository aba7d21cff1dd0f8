/*
 * Decodes a security block from the decoder given to the constructor. Fields are read in the order
 * writeBundle writes them: targets, context id, flags, source, optional parameters, then results.
 * Only the Ed25519 block signature context is accepted. Parameters are read only when
 * hasSecurityBlock finds the context-parameter flag set in the decoded flags.
 */
package io.fenrario.dtn.bundle.security

import io.fenrario.dtn.bundle.DecodingException
import io.fenrario.dtn.bundle.readEndpointId
import io.fenrario.dtn.utils.readArray
import io.fenrario.dtn.utils.readArrayEnd
import io.fenrario.dtn.utils.readArrayStart
import io.fenrario.dtn.utils.readByteArray
import io.fenrario.dtn.utils.readInt
import io.fenrario.dtn.utils.readLong
import io.fenrario.dtn.utils.readStructStart

import r2.b_2

/**
 * Reads bundle packets into [SecurityBlock] object
 */
internal class BundleReader(private val bundleDecoder: com.d.a.b.a.valueOf) : (com.d.a.b.a.valueOf) -> Any {

    /**
     * Reads from bundleDecoder, not from bundleItem.
     */
    override fun invoke(bundleItem: com.d.a.b.a.valueOf): Any {
        val primaryFields = readArray(
            bundleDecoder, { it.serializedSize }
        )

        val securityContextId = readInt(bundleDecoder)

        val securityContextFlags = readLong(bundleDecoder)

        val securitySource = readEndpointId(bundleDecoder)

        val bundle = SecurityBlock(
            primaryFields, securityContextId, securityContextFlags, securitySource
        )

        // The check runs after the header but before any parameters or results are read, so an
        // unknown context stops decoding with DecodingException.
        if (bundle.securityContextId != SecurityContextType.Ed25519BlockSignature.id) {
            throw DecodingException("security context unknown")
        }

        if (bundle.hasSecurityBlock()) {
            // security context parameters
            readArrayStart(bundleDecoder)
            readArrayStart(bundleDecoder)

            // Parameter ids are read and discarded, so the first entry is always taken as the
            // public key and the second as the timestamp.
            readInt(bundleDecoder)

            val pbSecParamPublicKey = readByteArray(bundleDecoder)

            readArrayEnd(bundleDecoder)

            readArrayStart(bundleDecoder)
            readInt(bundleDecoder)
            val pbSecParamTimestamp = readLong(bundleDecoder)
            readArrayEnd(bundleDecoder)
            readArrayEnd(bundleDecoder)

            bundle.securityContextParameter = Ed25519SecurityParameter(
                ed25519PublicKey = b_2(pbSecParamPublicKey),
                timestamp = pbSecParamTimestamp
            )
        }

        bundle.securityResults = readArray(
            bundleDecoder,
            {
                // security item result
                readStructStart(bundleDecoder)

                readArrayStart(bundleDecoder)

                readInt(bundleDecoder)
                val signatureCandidate = readByteArray(bundleDecoder)
                readArrayEnd(bundleDecoder)

                readArrayEnd(bundleDecoder)

                // Each byte becomes one char, so bytes 65 and 66 give "AB".
                Ed25519SecurityResult(
                    signature = signatureCandidate
                        .joinToString("") { it.toChar().toString() }
                )
            }
        )

        return bundle
    }
}
