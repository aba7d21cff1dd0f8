/*
 * Reads the DTN push and pull URLs and the cellular flag from the SDK config. If a configured URL
 * is missing or malformed, it falls back to the same fixed default instead of throwing.
 */
package io.fenrario.sdk.core.dtn

import java.net.URI

fun DtnAgent.defaultPushUri(): URI = try {
    URI.create(context().sdkConfig.get("dtn.default-push-url", "https://dtn.example/outbox"))
} catch(e: IllegalArgumentException) { URI.create("https://dtn.example/outbox") }

fun DtnAgent.defaultPullUri(): URI = try {
    URI.create(context().sdkConfig.get("dtn.default-pull-url", "https://dtn.example/inbox"))
} catch(e: IllegalArgumentException) { URI.create("https://dtn.example/inbox") }

fun DtnAgent.isCellularAllowed(): Boolean =
        context().sdkConfig.get("dtn.use-cellular", true)
