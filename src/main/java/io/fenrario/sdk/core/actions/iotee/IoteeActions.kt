/*
 * Installs, uninstalls and prunes sx definitions in the sx store reached through the context's
 * components, logging each step. Installing turns one proto into an sx record, trigger records and
 * action records, all encoded with the context serializer.
 */
package io.fenrario.sdk.core.actions.iotee

import compat.Logger
import compat.LoggerFactory
import io.fenrario.iotee.sx.idOf
import io.fenrario.iotee.sx.proto.SxProto
import io.fenrario.sdk.core.SdkContext
import io.fenrario.sdk.storage.toActionRecords
import io.fenrario.sdk.storage.toSxRecord
import io.fenrario.sdk.storage.toTriggerRecords
import io.fenrario.sdk.util.toLogString

val log: Logger = LoggerFactory.create("Iotee")

fun installSx(context: SdkContext, sx: SxProto.Sx) {
    log.debug("iotee: installing sx ${toLogString(idOf(sx))}")
    // Three separate store calls write the record, then the triggers, then the actions.
    context.components().sxStore().insertSx(toSxRecord(sx, context.components().serializer()))
    context.components().sxStore().insertTriggers(toTriggerRecords(sx, context.components().serializer()))
    context.components().sxStore().insertActions(toActionRecords(sx, context.components().serializer()))
}

fun uninstallSx(context: SdkContext, sxId: String) {
    log.debug("iotee: uninstalling sx $sxId")
    context.components().sxStore().deleteSx(sxId)
}

fun cleanSxStore(context: SdkContext) {
    log.debug("iotee: cleaning sx store")
    // The cutoff passed to deleteExpired is the current wall-clock time in epoch milliseconds.
    context.components().sxStore().deleteExpired(System.currentTimeMillis())
}
