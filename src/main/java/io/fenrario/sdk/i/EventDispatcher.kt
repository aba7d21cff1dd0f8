/*
 * Builds an Envelope from a Message's id, payload, tags and attributes, marks its origin as
 * InfoStorage, and hands envelopes to a Sender.
 */
@file:JvmName("EventDispatcher")

package io.fenrario.sdk.i

import f5.y_2
import io.fenrario.c.c.Envelope
import io.fenrario.c.c.Origins

fun wrap(message: Message): Envelope {
    val envelope = Envelope(
        message.id(),
        message.payload(),
        y_2.T(message.tags()),
        y_2.T(message.attributes())
    )
    envelope.origins.add(Origins.OriginStorage.InfoStorage)
    return envelope
}

fun send(envelope: Envelope, sender: Sender) = sender.send(envelope)
