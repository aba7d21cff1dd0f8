/*
 * Builds the two signed BPv7 bundles the device sends to the server node: an auth bundle and a
 * status bundle. Both follow the same steps. A protobuf payload is serialized and addressed from
 * the local endpoint to a path on the server node. It is wrapped in a primary block with a
 * lifetime of 60000, a payload block and then a hop-count block are added, and the result is
 * signed with the device's Ed25519 key.
 */
package io.fenrario.sdk.core.dtn.message

import io.fenrario.dtn.bpv7.BlockType
import io.fenrario.dtn.bpv7.Bundle
import io.fenrario.dtn.bpv7.CanonicalBlock
import io.fenrario.dtn.bpv7.PrimaryBlock
import io.fenrario.dtn.bpv7.addBlock
import io.fenrario.dtn.bpv7.extension.HopCountBlockData
import io.fenrario.dtn.bpv7.payloadBlock
import io.fenrario.dtn.bpv7.security.signBundle
import io.fenrario.dtn.utils.toHex
import io.fenrario.sdk.core.SdkCore
import io.fenrario.sdk.core.dtn.serverNodeName
import io.fenrario.sdk.core.platform.defaultPlatformValues
import io.fenrario.sdk.proto.SdkMessages

import java.net.URI
import java.net.URISyntaxException

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters

/**
 * Signed auth bundle for the server: local endpoint, encoded public key and timestamp
 */
@Throws(URISyntaxException::class)
fun buildAuthMessage(core: SdkCore): Bundle {
    // The public key is sent as a hex string, and the timestamp is epoch milliseconds from the
    // device clock.
    val payload = SdkMessages.Auth
        .newBuilder()
        .setEndpoint(core.agent().localEndpoint().toASCIIString())
        .setPublicKey(core.identity().publicKey().g().toHex())
        .setTimestamp(System.currentTimeMillis())
        .build()
        .toByteArray()
    // BP7 message
    val destination = URI("dtn", serverNodeName(core.buildInfo()), "/auth", null, null)
    // The destination above uses the multi-part URI constructor, which throws URISyntaxException
    // if the server node name is not a valid authority.
    val source = core.agent().localEndpoint()
    // dtn:none is the null endpoint, so no reports are requested for this bundle.
    val report = URI.create("dtn:none")
    // primary block
    val primary = PrimaryBlock(
        procV7Flags = 0L,
        destination = destination,
        source = source,
        reportTo = report,
        lifetime = 60000L
    )
    // The bundle starts with no canonical blocks, and each addBlock result feeds the next step, so
    // the payload block is added before the hop-count block.
    val primaryBlock = Bundle(primary, ArrayList())
    // payload block
    val payloadBlock = addBlock(
        primaryBlock,
        payloadBlock(payload),
        true
    )
    // hop count block
    val hopBlock = addBlock(
        payloadBlock,
        CanonicalBlock(
            blockType = BlockType.HopCountBlock.code,
            data = HopCountBlockData(1, 1)
        ), true
    )
    // signed with the device private key
    val privateKey = core.identity().keyPair().b as Ed25519PrivateKeyParameters

    // The cast above throws ClassCastException if the key pair's b is not an Ed25519 private key.
    // The signing time comes from a second clock read, so it can differ slightly from the payload
    // timestamp.
    return signBundle(
        hopBlock, privateKey,
        System.currentTimeMillis(), listOf(0, 1)
    )
}

/**
 * Signed status bundle for the server: timestamp, device id, local endpoint, capabilities, git SHA and platform
 */
fun buildStatusMessage(core: SdkCore): Bundle {
    // Capabilities become one comma-separated string, so an empty capability list gives an empty
    // string.
    val builder = SdkMessages.Status
        .newBuilder()
        .setTimestamp(System.currentTimeMillis())
        .setDeviceId(core.deviceId())
        .setEndpoint(core.agent().localEndpoint().toASCIIString())
        .setCapabilities(core.capabilities().joinToString(","))
        .setGitSha(core.buildInfo().gitSHA)
    // When the platform reports no info, the default values are used, so the status always carries
    // a platform field.
    val activations = core.runtime().platform().info()?.let { it.toPlatformValues() }
        ?: defaultPlatformValues()
    val payload = builder.setPlatform(activations).build().toByteArray()
    // BP7 message
    val destination = URI("dtn", serverNodeName(core.buildInfo()), "/status", null, null)
    val source = core.agent().localEndpoint()
    val report = URI.create("dtn:none")
    // primary block
    val primary = PrimaryBlock(
        procV7Flags = 0L,
        destination = destination,
        source = source,
        reportTo = report,
        lifetime = 60000L
    )
    val primaryBlock = Bundle(primary, ArrayList())
    // payload block
    val payloadBlock = addBlock(
        primaryBlock,
        payloadBlock(payload),
        true
    )
    // hop count block
    val hopBlock = addBlock(
        payloadBlock,
        CanonicalBlock(
            blockType = BlockType.HopCountBlock.code,
            data = HopCountBlockData(1, 1)
        ), true
    )
    // signed with the device private key
    val privateKey = core.identity().keyPair().b as Ed25519PrivateKeyParameters

    // Signing and the key cast work exactly as in buildAuthMessage.
    return signBundle(
        hopBlock, privateKey,
        System.currentTimeMillis(), listOf(0, 1)
    )
}
