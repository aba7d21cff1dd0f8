/*
 * Connects a stored Records.Record to a Transport, using the record's id rendered as a string as
 * the key for each call. fetchRequest passes the serialized record, encoded by ByteCodec, to the
 * transport, and parseRecord decodes a request's payload back into a Record.
 */
@file:JvmName("SdkBridge")

package io.fenrario.sdk.i

import io.fenrario.b.b.RecordIds
import io.fenrario.b.b.b.Records
import io.fenrario.sdk.j.ByteCodec
import io.fenrario.sdk.j.IdFormat

fun fetchEvents(record: Records.Record, transport: Transport): EventResult {
    val key = IdFormat.asString(RecordIds.idOf(record))
    return transport.createEvents(
        key,
        record.data.manifest.events
    )
}

fun fetchTargets(record: Records.Record, transport: Transport): TargetResult {
    val key = IdFormat.asString(RecordIds.idOf(record))
    return transport.createTargets(
        key,
        record.data.manifest.targets
    )
}

fun fetchRequest(record: Records.Record, transport: Transport): RequestBuilder {
    val key = IdFormat.asString(RecordIds.idOf(record))
    // Absolute expiry time: now plus the targets' relative expiration
    val target = System.currentTimeMillis() + ((record.data.manifest.targets.sxExpiration))
    val gasLimit = record.gasLimit
    // parseRecord reverses this step with ByteCodec.decode and Records.Record.parseFrom on the
    // request's payload.
    val stateTarget =  record.toByteArray()
    return transport.createRequest(
        key,
        target,
        gasLimit,
        ByteCodec.encode(stateTarget)
    )
}

fun parseRecord(request: RequestBuilder): Records.Record {
    return Records.Record.parseFrom(ByteCodec.decode(request.payload()))
}
